/*
 * Serializable value object for an article entry: title, image, description and link; the
 * three-argument constructor leaves des null.
 */
package clear.huan.cun.entity;

import java.io.Serializable;

public class ArticleModel implements Serializable {
    public String title;
    public String img1;
    public String des;
    public String url;

    public ArticleModel(String title, String img1, String url) {
        this.title = title;
        this.img1 = img1;
        this.url = url;

    }

    /**
     * The description comes second here, before the image, so argument order differs from the
     * three-argument form.
     */
    public ArticleModel(String title, String des, String img1, String url) {
        this.title = title;
        this.des = des;
        this.img1 = img1;
        this.url = url;

    }

}
