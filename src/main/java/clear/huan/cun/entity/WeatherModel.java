/*
 * Plain holder for one entry of the weather screen, with text values as Strings and drawable
 * resource ids as ints. Each field has a getter and a setter, and nothing is checked.
 */
package clear.huan.cun.entity;

/**
 * 列表中的一条天气：当前概况或某一小时。
 */
public class WeatherModel {
    private String temperature;
    /**
     * Drawable id of the kind WeatherUtils.getIcon returns; WeatherAdapter shows it as the row
     * image.
     */
    private int icon;
    /**
     * Drawable id of the kind WeatherUtils.getBg returns.
     */
    private int bg;
    private String title;
    private String time;
    private String from;
    private String to;

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
