/* Stand-in for the ad service's ad request (e_2) and its builder (a_2); they carry nothing here. */
package f2;

public class e_2 {

    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
