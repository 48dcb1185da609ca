/*
 * Builds a six-image carousel, opens a billing connection and asks Play for the details of the
 * product with id productId. The returned details are cached in productDetails, and their price
 * replaces the spinner. The buy button can start a purchase only once that cache is filled;
 * tapping it earlier retries the connection. Play reports the outcome through onPurchasesUpdated,
 * which hands each purchase to handlePurchase to write the flag and acknowledge it. Billing
 * callbacks touch views and fields only inside runOnUiThread, and onDestroy closes the connection.
 */
package com.cyvonix.quotes

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.cyvonix.quotes.adapters.CarouselAdapter
import com.cyvonix.quotes.databinding.ActivityRemoveAdsBinding

/**
 * Sells the one-time ad-free product through Google Play. Only a completed purchase sets
 * removeads in the prefs file Constants.loadData reads.
 */
class RemoveAdsActivity : AppCompatActivity(), PurchasesUpdatedListener {
    private lateinit var binding: ActivityRemoveAdsBinding
    private lateinit var billingClient: BillingClient
    /**
     * Used both to query the product and to match incoming purchases, so it must equal the product
     * id set up in Play.
     */
    private val productId = "removeads"

    /** Set once Play returns the product; until then the button cannot start a purchase. */
    private var productDetails: ProductDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRemoveAdsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val imgs = arrayListOf(R.drawable.iap1, R.drawable.iap2, R.drawable.iap3, R.drawable.iap4, R.drawable.iap5, R.drawable.iap6)
        val texts = arrayListOf(
            getString(R.string.iap1), getString(R.string.iap2), getString(R.string.iap3),
            getString(R.string.iap4), getString(R.string.iap5), getString(R.string.iap6)
        )
        binding.viewpager2.adapter = CarouselAdapter(this, imgs, texts)

        // Enabling pending one-time purchases lets Play report purchases still awaiting payment;
        // handlePurchase ignores them while they are pending.
        billingClient = BillingClient.newBuilder(this).setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        connect()

        binding.removeadsButton.setOnClickListener {
            val details = productDetails
            if (details == null) {
                // No answer from Play yet (offline, no store): nothing is bought.
                Toast.makeText(this, R.string.checkinternet, Toast.LENGTH_SHORT).show()
                // Reconnecting only when the client is not ready avoids a second connection while
                // one is up; the spinner shows again until the query answers.
                if (!billingClient.isReady) connect()
                return@setOnClickListener
            }
            val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
            ).build()
            // A non-OK result here means the purchase screen never opened; a cancel or payment
            // result arrives later in onPurchasesUpdated.
            if (billingClient.launchBillingFlow(this, params).responseCode != BillingClient.BillingResponseCode.OK) {
                Toast.makeText(this, R.string.checkinternet, Toast.LENGTH_SHORT).show()
            }
        }
        binding.backRemoveadsImagebutton.setOnClickListener {
            finish()
        }
    }

    /**
     * Connects to Play and asks for the product, whose price then replaces the spinner.
     */
    private fun connect() {
        binding.progressBar.visibility = View.VISIBLE
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // A failed setup hides the spinner and leaves productDetails null, so the button
                // keeps showing the internet toast.
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    runOnUiThread { binding.progressBar.visibility = View.GONE }
                    return
                }
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build()
                billingClient.queryProductDetailsAsync(
                    QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
                ) { _, list ->
                    runOnUiThread {
                        // An empty list, as when Play does not know the product, leaves
                        // productDetails null; a product with no one-time offer keeps the price
                        // text from the layout.
                        productDetails = list.firstOrNull()
                        productDetails?.oneTimePurchaseOfferDetails?.let { binding.price.text = it.formattedPrice }
                        binding.progressBar.visibility = View.GONE
                    }
                }
            }

            // A dropped connection only hides the spinner; the next tap while no details are
            // cached calls connect again.
            override fun onBillingServiceDisconnected() {
                runOnUiThread { binding.progressBar.visibility = View.GONE }
            }
        })
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // USER_CANCELED is silent; any other failure, or OK with a null list, shows the toast.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach { handlePurchase(it) }
        } else if (result.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            runOnUiThread { Toast.makeText(this, R.string.checkinternet, Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * A pending purchase is not paid yet, so only the PURCHASED state removes the ads. Play
     * refunds a purchase that is never acknowledged.
     */
    private fun handlePurchase(purchase: Purchase) {
        // Purchases of other product ids, and any state but PURCHASED, return here without
        // touching prefs.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || productId !in purchase.products) return
        // The flag lives in the prefs file named after the package, not in MyPref, and apply
        // writes it asynchronously.
        getSharedPreferences(packageName, Context.MODE_PRIVATE).edit().putBoolean("removeads", true).apply()
        // Purchases already acknowledged skip this call but still set the flag and show the toast.
        if (!purchase.isAcknowledged) {
            billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            ) { }
        }
        runOnUiThread { Toast.makeText(this, R.string.purchasedsuccessful, Toast.LENGTH_SHORT).show() }
    }

    override fun onDestroy() {
        // Ends the billing connection opened in connect; the client is not used after this.
        billingClient.endConnection()
        super.onDestroy()
    }

    override fun attachBaseContext(ctx: Context) {
        // The language code comes from languagetoload in MyPref, with en when unset, and is
        // applied before any resource is read.
        val lang = ctx.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("languagetoload", "en").toString()
        super.attachBaseContext(Utils.changeLang(ctx, lang))
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // Keeps the locale set in attachBaseContext.
        super.applyOverrideConfiguration(baseContext.resources.configuration)
    }
}
