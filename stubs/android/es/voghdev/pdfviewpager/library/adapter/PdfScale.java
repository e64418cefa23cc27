// Stand-in for PdfScale of es.voghdev.pdfviewpager (not served by Maven Central). scale multiplies
// the resolution pages are rendered at (1 = one pixel per PDF point); the centre is kept for callers
// that set it, pages are always shown whole.
package es.voghdev.pdfviewpager.library.adapter;

public class PdfScale {
    public float scale = 1f;
    public float centerX = 0f;
    public float centerY = 0f;
}
