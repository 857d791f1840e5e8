/*
 * Mutable holder for one folder row's title and path, filled through setters and read by
 * DirAdapter when it binds a row.
 */
package net.lanrirel.music.player.itemadapter;

public class DirProperties {
    private String title;
    private String xpath;
    public  String getTitle() {
        return title;
    }
    public  String getXpath() {
        return xpath;
    }
    public  void setTitle(String title) {
        this.title = title;
    }
    public void setXpath(String xpath) {
        this.xpath = xpath;
    }
}
