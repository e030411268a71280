package app.ui.banner;

public abstract class BannerTitleProvider {
    /**
     * What the banner shows for this item (an image URL or resource); each item supplies it.
     */
    public abstract Object getXBannerUrl();

    /**
     * Returns null by default, meaning no title. Subclasses override this to supply one.
     */
    public String getXBannerTitle() {
        return null;
    }
}
