// Stand-in for the monetization SDK's purchase offer.
package app.premium

class PurchaseOffer(val sku: String)
