/*
 * Empty marker event that AdManager posts when an interstitial flow ends.
 */
package clear.huan.cun.ad;

public class AdCloseEvent {
}
