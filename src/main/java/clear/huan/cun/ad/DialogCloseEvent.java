package clear.huan.cun.ad;

/**
 * Posted by AdManager when loadFullScreenVideo declines to show an ad.
 */
public class DialogCloseEvent {
}
