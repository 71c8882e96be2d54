package fr.mivaro.quoty.data.model.cashback;

/**
 * A cell of the receipt grid: type 1 and 2 are headers, 10 a new photo, 20 a previous receipt.
 */
public class ReceiptItem {

    private static int lastLocalId;

    private final int id;
    private final int type;
    private String title;
    private String text;
    private String image;
    private String base64;

    /** A new photo; its image is set once taken. */
    public ReceiptItem() {
        this(10, nextLocalId());
    }

    public ReceiptItem(String title, String text) {
        this(1, nextLocalId());
        this.title = title;
        this.text = text;
    }

    public ReceiptItem(String text) {
        this(2, nextLocalId());
        this.text = text;
    }

    /** A previous receipt: the id is its media id. */
    public ReceiptItem(String link, int id) {
        this(20, id);
        this.image = link;
    }

    private ReceiptItem(int type, int id) {
        this.type = type;
        this.id = id;
    }

    /** Local cells count down from -1, so they never meet a media id. */
    private static synchronized int nextLocalId() {
        return --lastLocalId;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }
}
