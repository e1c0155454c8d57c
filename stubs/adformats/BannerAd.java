/* Plain stand-in for the mobile-ads SDK's banner: it only keeps its pause and destroy state. */
package adformats;

public class BannerAd {
    public boolean paused;
    public boolean destroyed;

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
