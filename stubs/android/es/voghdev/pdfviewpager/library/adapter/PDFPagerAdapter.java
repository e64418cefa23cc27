// Stand-in for PDFPagerAdapter of es.voghdev.pdfviewpager (not served by Maven Central): builds a
// BasePDFPagerAdapter for a PDF file path, a render scale and a page click listener.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.view.View;

public class PDFPagerAdapter extends BasePDFPagerAdapter {

    private PDFPagerAdapter(Builder builder) {
        super(builder.context, builder.pdfPath, builder.scale, builder.pageClickListener);
    }

    public static class Builder {
        private final Context context;
        private String pdfPath;
        private PdfScale scale = new PdfScale();
        private View.OnClickListener pageClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPdfPath(String pdfPath) {
            this.pdfPath = pdfPath;
            return this;
        }

        public Builder setScale(PdfScale scale) {
            this.scale = scale;
            return this;
        }

        public Builder setOnPageClickListener(View.OnClickListener listener) {
            this.pageClickListener = listener;
            return this;
        }

        public PDFPagerAdapter create() {
            return new PDFPagerAdapter(this);
        }
    }
}
