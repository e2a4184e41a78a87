/* Stand-in for the ad service's listener: c is called when an ad fails to load. */
package f2;

public class c_2 {

    public void c(j_2 loadAdError) {
    }
}
