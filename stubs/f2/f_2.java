/* Stand-in for the ad service's ad size in dp: the preset q, and the flag d that BannerAds sets. */
package f2;

public class f_2 {

    public static final f_2 q = new f_2(0, 0);

    public final int width;
    public final int height;
    public boolean d;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
