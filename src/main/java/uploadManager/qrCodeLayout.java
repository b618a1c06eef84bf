package uploadManager;

public class qrCodeLayout {
}
