// Stand-in for the PDFViewPager view of es.voghdev.pdfviewpager (not served by Maven Central):
// a ViewPager that shows the pages that a PDFPagerAdapter renders, one page per screen.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class PDFViewPager extends ViewPager {
    public PDFViewPager(Context context) {
        super(context);
    }

    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
