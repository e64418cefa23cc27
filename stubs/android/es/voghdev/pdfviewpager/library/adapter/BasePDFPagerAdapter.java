// Stand-in for BasePDFPagerAdapter of es.voghdev.pdfviewpager (not served by Maven Central): one
// page of a PDF file per pager page, rendered to a bitmap with android.graphics.pdf.PdfRenderer.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;

public class BasePDFPagerAdapter extends PagerAdapter {
    private static final String TAG = "PDFPagerAdapter";

    protected final Context context;
    protected final PdfScale scale;
    protected final View.OnClickListener pageClickListener;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;

    /** A path that is null or cannot be read as a PDF gives an adapter without pages. */
    public BasePDFPagerAdapter(Context context, String pdfPath, PdfScale scale, View.OnClickListener pageClickListener) {
        this.context = context;
        this.scale = scale != null ? scale : new PdfScale();
        this.pageClickListener = pageClickListener;
        if (pdfPath == null) return;
        try {
            descriptor = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot open " + pdfPath, e);
            close();
        }
    }

    @Override
    public int getCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.setBackgroundColor(Color.WHITE);
        page.setImageBitmap(renderPage(position));
        if (pageClickListener != null) page.setOnClickListener(pageClickListener);
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * The page at scale pixels per point, at most twice the screen width wide, on white.
     */
    protected Bitmap renderPage(int position) {
        // The renderer allows one open page at a time: the page is closed before returning.
        try (PdfRenderer.Page page = renderer.openPage(position)) {
            int maxWidth = 2 * context.getResources().getDisplayMetrics().widthPixels;
            float factor = Math.min(scale.scale, maxWidth / (float) Math.max(1, page.getWidth()));
            int width = Math.max(1, Math.round(page.getWidth() * factor));
            int height = Math.max(1, Math.round(page.getHeight() * factor));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        }
    }

    public void close() {
        if (renderer != null) renderer.close();
        renderer = null;
        try {
            if (descriptor != null) descriptor.close();
        } catch (IOException e) {
            Log.e(TAG, "close", e);
        }
        descriptor = null;
    }
}
