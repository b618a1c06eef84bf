/*
 * Empty host type; PdfPagerAdapter casts it to its viewer activity.
 */
package app.pvi.person.pdf;

public interface PageCallback {
}
