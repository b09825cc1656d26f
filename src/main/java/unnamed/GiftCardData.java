/*
 * Process-wide static choice read across screens; it is null until a card is chosen.
 */
package unnamed;

/**
 * The card chosen on the balance screen: "1" Amazon, "2" PayPal, "3" Google Play.
 */
public class GiftCardData {
    public static String GiftCardModelView_card_image;
}
