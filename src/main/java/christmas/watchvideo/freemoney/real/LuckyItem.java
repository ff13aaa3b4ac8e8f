/*
 * Plain holder for one wheel slice: its label text, a drawable resource id and a color int.
 */
package christmas.watchvideo.freemoney.real;

public class LuckyItem {
    public String text;
    public int icon;
    public int color;
}
