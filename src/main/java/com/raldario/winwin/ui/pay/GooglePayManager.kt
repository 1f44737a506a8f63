/*
 * Runs in-app purchases through the Play Billing library, coordinating the app server and Google
 * Play from one singleton. initialize builds one BillingClient and connects; when setup succeeds
 * it replays owned purchases and loads product prices. A purchase first creates a server order,
 * then looks up the returned Play product id and launches the billing flow carrying the server
 * orderId. The purchase listener and queryExistingPurchases both pass each purchase to
 * verifyOrder, which reports it to the server and then acknowledges it through handlePurchase.
 * Results reach callers through productIdFlow, loadingFlow and callbacks, and all requests run on
 * one IO scope that release cancels.
 */
package com.raldario.winwin.ui.pay

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.common.GoogleApiAvailability
import com.raldario.base.ext.AppLogUtils
import com.raldario.base.ext.ToastExt
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.data.AppRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.net.sendRequestInScope
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.pay.bean.GoogleGoodItemBean
import com.raldario.winwin.ui.pay.bean.GoogleGoodPricesBean
import com.raldario.winwin.utils.AppsFlyerEventTracker
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object GooglePayManager {
    /**
     * Null until initialize passes its availability checks, and null again after release; every
     * billing call goes through ?. so it does nothing while null.
     */
    private var billingClient: BillingClient? = null
    /**
     * Set once a connection has been started, not when setup finishes; cleared on disconnect and
     * on release so the next initialize builds a new client.
     */
    private var isInitialized = false
    /**
     * SupervisorJob keeps one failed request from cancelling the others sharing this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val apiService: AppRepository = RepositoryProvider.instance.getSettingsRepository()
    /**
     * Written only by the callback in getRechargeProductAll; getRechargeProducts answers from it
     * when it is non-empty.
     */
    private var cachedRechargeProducts: List<GoogleGoodPricesBean>? = null

    /**
     * Emits the first product id of each acknowledged purchase, or an empty string when the
     * purchase lists none. It has no replay, so a collector that subscribes after an emit misses
     * it.
     */
    val productIdFlow: MutableSharedFlow<String> by lazy { MutableSharedFlow<String>() }
    /**
     * Only true is ever emitted, each time creating an order or looking up its product fails.
     */
    val loadingFlow: MutableSharedFlow<Boolean> by lazy { MutableSharedFlow<Boolean>() }

    /**
     * Purchase update listener
     */
    private val purchaseListener = PurchasesUpdatedListener { billingResult, purchases ->
        when (billingResult.responseCode) {
            // Only an OK result is handled; any other response code, a user cancel included, leads
            // to no action here.
            BillingClient.BillingResponseCode.OK -> {
                // purchases may be null, in which case nothing is verified.
                purchases?.forEach { purchase ->
                    // Verify purchase on server
                    verifyOrder(purchase)
                }
            }
        }
    }

    private val connectionListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode ==
                BillingClient.BillingResponseCode.OK
            ) {
                // After a successful setup, owned purchases are replayed through verifyOrder and
                // prices are fetched with canCache false.
                queryExistingPurchases()
                getRechargeProductAll(false)
            }
        }

        override fun onBillingServiceDisconnected() {
            // Only the flag is cleared; billingClient is kept until the next initialize replaces
            // it with a freshly connected client.
            isInitialized = false
        }
    }

    // ============ Initialization ============

    /**
     * Initialize Billing Client
     */
    fun initialize(context: Context) {
        // Repeat calls do nothing until a disconnect or release clears the flag.
        if (isInitialized) return

        val googleApi = GoogleApiAvailability.getInstance()
        val googlePlayAvailable = googleApi.isGooglePlayServicesAvailable(context) ==
            com.google.android.gms.common.ConnectionResult.SUCCESS

        // getPackageInfo throws when the Play Store package is not installed, which counts as
        // unavailable.
        val playStoreAvailable = try {
            context.packageManager.getPackageInfo("com.android.vending", 0)
            true
        } catch (e: Exception) {
            false
        }
        // If either check fails billingClient stays null, so later billing calls silently do
        // nothing.
        if (!googlePlayAvailable || !playStoreAvailable) {
            ToastExt.showToast("Google Play services or Play Store not available")
            return
        }

        // The application context is passed so the client does not keep the calling activity
        // alive.
        billingClient =
            BillingClient
                .newBuilder(context.applicationContext)
                .setListener(purchaseListener)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder().enableOneTimeProducts().build(),
                )
                .build()

        billingClient?.startConnection(connectionListener)

        // Set before onBillingSetupFinished reports, so a true flag does not mean the client is
        // ready.
        isInitialized = true
    }

    fun purchaseGood(activity: FragmentActivity, goodId: String) {
        if (!isInitialized) initialize(activity.applicationContext)
        // Owned purchases are re-checked first so any one not yet processed is reported before a
        // new order starts.
        queryExistingPurchases()
        // first create order
        createOrder(activity, goodId)
    }

    /**
     * The server order comes first so its orderId can travel through the billing flow and return
     * on the Purchase for verifyOrder.
     */
    fun createOrder(activity: FragmentActivity, goodId: String) {
        val params =
            mapOf(
                "goodsId" to goodId,
                "paymentChannel" to "GOOGLE",
            )
        // A weak reference lets the activity be collected while the server call and product lookup
        // are in flight; if it is gone, no flow is launched.
        val ref = WeakReference(activity)
        scope.launch {
            sendRequestInScope(this, apiService.createPayOrder(params), true) {
                onEach {
                    val googlePid = it?.googlePid
                    val orderId = it?.orderId
                    // Without both ids the flow cannot be launched or later matched to the order,
                    // so the user is asked to try again.
                    if (googlePid.isNullOrEmpty() || orderId.isNullOrEmpty()) {
                        scope.launch { loadingFlow.emit(true) }
                        ToastExt.showToast(ResourcesHelper.getString2(R.string.str_common_try_again_later))
                        return@onEach
                    }
                    // query product details
                    val params =
                        QueryProductDetailsParams
                            .newBuilder()
                            .setProductList(
                                listOf(
                                    QueryProductDetailsParams.Product
                                        .newBuilder()
                                        .setProductId(googlePid)
                                        .setProductType(BillingClient.ProductType.INAPP)
                                        .build(),
                                ),
                            ).build()

                    // If billingClient is null, both the lookup and the launch are skipped without
                    // feedback.
                    billingClient?.queryProductDetailsAsync(params) { r, d ->
                        AppLogUtils.debug("GooglePayManager result: $r", "xxx")
                        // launch order
                        ref.get()?.apply {
                            // Only the first result is used, since the query asked for a single
                            // product id.
                            val productDetails = d.productDetailsList.getOrNull(0)
                            if (r.responseCode ==
                                BillingClient.BillingResponseCode.OK &&
                                productDetails != null

                            ) {
                                // The user id goes in the account id and the server orderId in the
                                // profile id; verifyOrder reads that profile id back to know which
                                // order to report.
                                val flowParams =
                                    BillingFlowParams
                                        .newBuilder()
                                        .setProductDetailsParamsList(
                                            listOf(
                                                BillingFlowParams.ProductDetailsParams
                                                    .newBuilder()
                                                    .setProductDetails(productDetails)
                                                    .build(),
                                            ),
                                        ).setObfuscatedAccountId(ProfileServiceProvider.getUserId() ?: "")
                                        .setObfuscatedProfileId(orderId)
                                        .build()
                                billingClient?.launchBillingFlow(this, flowParams)
                            } else {
                                scope.launch { loadingFlow.emit(true) }
                                ToastExt.showToast(ResourcesHelper.getString2(R.string.str_common_try_again_later))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Query product details from Google Play
     */
    private fun queryProductDetails(
        goodItems: List<GoogleGoodItemBean>,
        onProductsLoaded: ((List<GoogleGoodPricesBean>) -> Unit)? = null,
    ) {
        // Keeps the first item for each googlePid, so items with ids A, A, B query only A and B.
        val uniqueProductIds = mutableSetOf<String>()
        val uniqueItems = mutableListOf<GoogleGoodItemBean>()
        goodItems.forEach { item ->
            if (uniqueProductIds.add(item.googlePid)) {
                uniqueItems.add(item)
            }
        }

        val productList =
            uniqueItems.map { item ->
                QueryProductDetailsParams.Product
                    .newBuilder()
                    .setProductId(item.googlePid)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            }

        // With no items nothing is queried and the callback is never called.
        if (productList.isEmpty()) {
            return
        }

        val params =
            QueryProductDetailsParams
                .newBuilder()
                .setProductList(productList)
                .build()

        billingClient?.queryProductDetailsAsync(params) { billingResult, productDetailsResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Products without one-time offer details, or whose id matches no item, are
                // dropped, so the result can be shorter than the query.
                val result =
                    productDetailsResult.productDetailsList
                        .mapNotNull { productDetails ->
                            val formatPrice =
                                productDetails.oneTimePurchaseOfferDetails?.formattedPrice
                                    ?: return@mapNotNull null
                            val goodItem =
                                goodItems.firstOrNull { it.googlePid == productDetails.productId }
                                    ?: return@mapNotNull null
                            GoogleGoodPricesBean(
                                id = goodItem.googlePid,
                                price = formatPrice,
                            )
                        }
                // On a non-OK result the callback is not called at all.
                onProductsLoaded?.invoke(result)
            }
        }
    }

    /**
     * Return the cached recharge product prices, or fetch them if there are none
     */
    fun getRechargeProducts(onProductsLoaded: ((List<GoogleGoodPricesBean>) -> Unit)? = null) {
        val products = cachedRechargeProducts
        // An empty cache is treated like a missing one and triggers a fresh fetch with canCache
        // true.
        if (products.isNullOrEmpty()) {
            getRechargeProductAll(true, onProductsLoaded)
        } else {
            onProductsLoaded?.invoke(products)
        }
    }

    /**
     * Fetch recharge products from the server and query their prices from Google Play
     */
    fun getRechargeProductAll(
        canCache: Boolean = true,
        onProductsLoaded: ((List<GoogleGoodPricesBean>) -> Unit)? = null,
    ) {
        scope.launch {
            sendRequestInScope(this, apiService.getGoogleGoodItems(), canCache) {
                onEach {
                    // Prices are looked up only when the client is ready; otherwise, or when the
                    // server list is null, the callback never fires and the cache is unchanged.
                    billingClient?.takeIf { it.isReady }?.run {
                        queryProductDetails(it ?: return@onEach) {
                            onProductsLoaded?.invoke(it)
                            // The cache is set after the caller's callback, and each successful
                            // load replaces it, even with an empty list.
                            cachedRechargeProducts = it
                        }
                    }
                }
            }
        }
    }

    // ============ Query Existing Purchases ============

    /**
     * Query user's existing in-app purchases
     */
    fun queryExistingPurchases() {
        val params =
            QueryPurchasesParams
                .newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()

        // Every owned in-app purchase goes to verifyOrder, whether or not it was handled before.
        billingClient?.queryPurchasesAsync(params) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Process existing purchases
                purchases.forEach { purchase ->
                    verifyOrder(purchase)
                }
            }
        }
    }

    // ============ Purchase Verification ============

    /**
     * Acknowledge a purchase
     */
    private fun handlePurchase(purchase: Purchase) {
        // Returns with nothing acknowledged once release has cleared the client.
        if (billingClient == null) {
            return
        }

        val params =
            AcknowledgePurchaseParams
                .newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        // Tracking and productIdFlow fire only on an OK acknowledgement; other results are dropped
        // without retry.
        billingClient?.acknowledgePurchase(params) { billingResult ->
            if (billingResult.responseCode ==
                BillingClient.BillingResponseCode.OK
            ) {
                // Uses an empty id when the purchase lists no products.
                val productId = purchase.products.getOrNull(0) ?: ""
                // Log purchase event to AppsFlyer
                AppsFlyerEventTracker.logPurchase(
                    contentId = productId,
                    userId = ProfileServiceProvider.getUserId() ?: "",
                )

                // Emitted on scope because the acknowledge callback cannot suspend.
                scope.launch { productIdFlow.emit(purchase.products.getOrNull(0) ?: "") }
            }
        }
    }

    /**
     * Verify purchase on the server
     */
    fun verifyOrder(purchase: Purchase) {
        // A purchase without the profile id set in createOrder cannot be matched to a server order
        // and is skipped.
        val orderId = purchase.accountIdentifiers?.obfuscatedProfileId ?: return
        // The raw purchase JSON and its signature go to the server together with the order id.
        val params =
            mapOf(
                "orderId" to orderId,
                "receiptData" to purchase.originalJson,
                "signature" to purchase.signature,
            )
        scope.launch {
            sendRequestInScope(this, apiService.reportPurchase(params), true) {
                onEach {
                    // Acknowledging inside the request's onEach block puts the server report ahead
                    // of the acknowledgement.
                    handlePurchase(purchase)
                }
            }
        }
    }

    /**
     * Release client resources
     */
    fun release() {
        // The scope is never recreated, so after this, coroutines launched by createOrder,
        // getRechargeProductAll or verifyOrder start already cancelled and their bodies do not
        // run.
        scope.cancel()
        billingClient?.endConnection()
        billingClient = null
        // Clearing the flag lets initialize build a new client, but requests still cannot run on
        // the cancelled scope.
        isInitialized = false
    }
}
