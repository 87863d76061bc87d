/*
 * Holds one video entry, filled by Gson from the playlist JSON by field name and read by the grid
 * for its title, thumbnail, and video link.
 */
package tornenix.player.mariahcarey;

public class VideoData {
    // Private Variables
    private String name;
    private String linkImage;
    private String time;
    private String linkvideo;

    public VideoData(){}

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getLinkImage() {
        return linkImage;
    }
    public void setLinkImage(String linkimage) {
        this.linkImage = linkimage;
    }
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
    public String getLinkVideo() {
        return linkvideo;
    }

    public void setLinkVideo(String linkvideo) {
        this.linkvideo = linkvideo;
    }

    public VideoData(String name, String linkimage, String time, String linkvideo) {
        this.name = name;
        this.linkImage = linkimage;
        this.time = time;
        this.linkvideo = linkvideo;
    }

    /**
     * True only when none of the four fields equals the empty string; a null field still passes,
     * because "".equals(null) is false.
     */
    public boolean isValidated() {
        return !"".equals(this.linkvideo) && !"".equals(this.name) && !"".equals(this.linkImage) && !"".equals(this.time);
    }

    @Override
    public String toString() {
        // Joins the fields with newlines in the order name, video link, time, image link.
        return this.name + "\n" + this.linkvideo + "\n" + this.time + "\n" + this.linkImage;
    }
}
