package news;

/**
 * One news article of the news list: its title, text, source, the page it opens and the URLs of
 * its picture and of the source's icon.
 */
public final class NewsItem {
    public String title;
    public String text;
    public String source;
    public String url;
    public String imageUrl;
    public String iconUrl;
}
