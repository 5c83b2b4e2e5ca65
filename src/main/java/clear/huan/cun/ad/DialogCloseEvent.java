package clear.huan.cun.ad;

/**
 * Posted by AdManager when loadFullScreenVideo declines to show an ad, fails to load it or it closes.
 */
public class DialogCloseEvent {
}
