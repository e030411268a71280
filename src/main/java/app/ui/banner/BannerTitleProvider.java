package app.ui.banner;

public abstract class BannerTitleProvider {
    /**
     * Returns null by default, meaning no title. Subclasses override this to supply one.
     */
    public String getXBannerTitle() {
        return null;
    }
}
