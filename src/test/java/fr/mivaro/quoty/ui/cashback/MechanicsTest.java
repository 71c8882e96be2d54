/*
 * Tests of BaseMechanic, the per-offer logic the scanner consults. Each mechanic is built either
 * from a seed offer fetched through the client or from hand-written JSON parsed by Gson, and setup
 * is called on it. Scans are then simulated by setting the product count and EAN list and calling
 * doMechanicSpecific, in the order the scanner uses. The tests read back canContinue,
 * canShowProgressBar, the progress labels, the completed position and the cross-sell group.
 */
package fr.mivaro.quoty.ui.cashback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.Gson;

import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.backend.QuotyBackend;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.data.model.cashback.Ean;
import fr.mivaro.quoty.data.remoting.request.cashback.CashBackRequest;
import fr.mivaro.quoty.ui.cashback.mechanics.BaseMechanic;
import fr.mivaro.quoty.utils.PrefUtils;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What the scanner flow asks each offer's mechanic: what completes the offer (the next button),
 * what a scanned EAN counts for, and the progress bar's labels and position.
 */
@RunWith(RobolectricTestRunner.class)
public class MechanicsTest {

    @Before
    public void currency() {
        // Set before each test because the progressive labels carry this symbol, as in "2.00 €".
        PrefUtils.setCurrency(Steps.app(), "€");
    }

    /** The seed offer as the backend sends it, its mechanic set up as the scanner does. */
    private static BaseMechanic offer(int id) throws Exception {
        QuotyBackend.shared();
        CashBackRequest request = new CashBackRequest(Steps.app());
        request.setCashbackId(id);
        // The lookup by id answers with an array, and its first element is the offer.
        return mechanic(QuotyApp.client.cashbackGet(request).execute().body().getData()[0]);
    }

    /** An offer of the given JSON fields. */
    private static BaseMechanic offer(String json) {
        // Gson's fromJson reads leniently, which accepts the single-quoted values and unquoted
        // keys used here; fields left out keep their Java defaults.
        return mechanic(new Gson().fromJson(json, CashBack.class));
    }

    private static BaseMechanic mechanic(CashBack offer) {
        BaseMechanic mechanic = BaseMechanic.getMechanic(Steps.app(), offer);
        mechanic.setup();
        return mechanic;
    }

    /** The scanner's list after scans: the products counted, then the mechanic's own step. */
    private static BaseMechanic scanned(BaseMechanic mechanic, int products) {
        ArrayList<Ean> eans = new ArrayList<>();
        for (int i = 1; i <= products; i++) {
            // Builds 13-digit codes such as 3760000000001 for i = 1, each with quantity 1.
            eans.add(new Ean("376000000000" + i, 1));
        }
        // The count and the list are set together, before doMechanicSpecific recomputes the
        // mechanic's state from them.
        mechanic.setProductsCount(products);
        mechanic.setEans(eans);
        mechanic.doMechanicSpecific();
        return mechanic;
    }

    /** canContinue for 0 to 4 products: V when the next button shows, - when not. */
    private static String completes(String json) {
        StringBuilder out = new StringBuilder();
        for (int products = 0; products <= 4; products++) {
            // A fresh offer is built for each count, so state from one count never carries into
            // the next; "-VVVV" means only zero products keeps the next button hidden.
            out.append(scanned(offer(json), products).canContinue() == View.VISIBLE ? "V" : "-");
        }
        return out.toString();
    }

    @Test
    public void simpleTakesFromItsMinimumToItsMaximumTimesTheParticipationsLeft() throws Exception {
        BaseMechanic one = offer(1);
        // Seed offer 1 gives no labels and a hidden bar.
        assertArrayEquals(new String[0], one.getProgressBarLabels());
        assertEquals(View.GONE, one.canShowProgressBar());
        // With maximum 0 and minimum 1, every count from 1 to 4 lets the user continue.
        assertEquals("-VVVV", completes("{type: 'simple', minimum_quantity: 1, maximum_quantity: 0, max_participations_left: 3}"));

        String range = "{type: 'simple', minimum_quantity: 2, maximum_quantity: 1, max_participations_left: 3}";
        // Minimum 2, and maximum 1 times 3 participations left gives 3: labels 0, 2, 3. Counts 2
        // and 3 continue, and 4 is over the top.
        assertArrayEquals(new String[]{"0", "2", "3"}, offer(range).getProgressBarLabels());
        assertEquals("--VV-", completes(range));
        // The completed position indexes the labels: 1 product stays at "0" (index 0), 2 products
        // reach "2" (index 1), and 3 reach "3" (index 2).
        assertEquals(0, scanned(offer(range), 1).getProgressBarCompletedPosition());
        assertEquals(1, scanned(offer(range), 2).getProgressBarCompletedPosition());
        assertEquals(2, scanned(offer(range), 3).getProgressBarCompletedPosition());
    }

    @Test
    public void primeAndFullRefundMultiplyTheirMaximumByTheParticipationsLeftAGameDoesNot() throws Exception {
        String fields = ", minimum_quantity: 1, maximum_quantity: 1, max_participations_left: 3}";
        // Maximum 1 times 3 participations left gives a top of 3 for prime and full refund, while
        // game keeps 1; so prime continues for 1 to 3 and game only for 1.
        assertArrayEquals(new String[]{"0", "1", "3"}, offer("{type: 'prime'" + fields).getProgressBarLabels());
        assertArrayEquals(new String[]{"0", "1", "3"}, offer("{type: 'full_refund'" + fields).getProgressBarLabels());
        assertArrayEquals(new String[]{"0", "1"}, offer("{type: 'game'" + fields).getProgressBarLabels());
        assertEquals("-VVV-", completes("{type: 'prime'" + fields));
        assertEquals("-V---", completes("{type: 'game'" + fields));

        BaseMechanic prime = offer(11);
        // Seed offer 11 shows its bar, with labels from 0 to 3.
        assertArrayEquals(new String[]{"0", "3"}, prime.getProgressBarLabels());
        assertEquals(View.VISIBLE, prime.canShowProgressBar());
        // Minimum 3 with maximum 0: only 3 and 4 products continue.
        assertEquals("---VV", completes("{type: 'prime', minimum_quantity: 3, maximum_quantity: 0, max_participations_left: 3}"));
        // With minimum, maximum and participations left all 1, the bar is hidden.
        assertEquals(View.GONE, offer("{type: 'full_refund', minimum_quantity: 1, maximum_quantity: 1, max_participations_left: 1}").canShowProgressBar());
    }

    @Test
    public void buyOneGetOneAndTwoForAFixedPriceTakeExactlyTheirNumberOfProducts() throws Exception {
        // Seed offers 3 and 4 both need exactly two products: one scan stays at index 0, and two
        // reach index 1.
        for (int id : new int[]{3, 4}) {
            assertArrayEquals(new String[]{"0", "2"}, offer(id).getProgressBarLabels());
            assertEquals(0, scanned(offer(id), 1).getProgressBarCompletedPosition());
            assertEquals(1, scanned(offer(id), 2).getProgressBarCompletedPosition());
        }
        // The product count must match exactly: 2 continues only at two products, and 3 only at
        // three.
        assertEquals("--V--", completes("{type: 'buy1get1', buy1_get1_n_products: 2}"));
        assertEquals("---V-", completes("{type: 'buy1payfixed', buy1_pay_fixed_n_products: 3}"));
        // When a single product is needed, no bar is shown.
        assertEquals(View.GONE, offer("{type: 'buy1get1', buy1_get1_n_products: 1}").canShowProgressBar());
    }

    @Test
    public void crossSellCountsEachScanForItsGroupAndMovesOnWhenTheGroupIsFull() throws Exception {
        // Seed offer 5 has two groups, so there is one label step per group, and the first group
        // is "Céréales".
        BaseMechanic breakfast = offer(5);
        assertArrayEquals(new String[]{"0", "1", "2"}, breakfast.getProgressBarLabels());
        assertEquals("Céréales", breakfast.getGroupName());
        // The request built for a scanned code carries the current group's cross_sell_id, here 51
        // for the first group.
        assertEquals(51, new Gson().toJsonTree(breakfast.processCodeRequest("3760051000011")).getAsJsonObject().get("cross_sell_id").getAsInt());

        // One scanned product fills the first group: the mechanic moves to "Lait", reaches index
        // 1, records 3760000000001 as saved, and tags the next request with 52.
        scanned(breakfast, 1);
        assertEquals("Lait", breakfast.getGroupName());
        assertEquals(1, breakfast.getProgressBarCompletedPosition());
        assertTrue(breakfast.eanIsSaved("3760000000001"));
        assertEquals(52, new Gson().toJsonTree(breakfast.processCodeRequest("3760052000010")).getAsJsonObject().get("cross_sell_id").getAsInt());
        assertEquals(View.GONE, breakfast.canContinue());

        scanned(breakfast, 2);
        assertEquals(2, breakfast.getProgressBarCompletedPosition());
        assertEquals(View.VISIBLE, breakfast.canContinue());
        // A fresh seed offer 3 with no scans reports no EAN as saved.
        assertFalse(offer(3).eanIsSaved("3760003000014"));
    }

    @Test
    public void progressiveShowsTheRefundOfEachThresholdAndTakesUpToTheLast() throws Exception {
        BaseMechanic diapers = offer(8);
        // The labels are the refund reached at each threshold, starting from 0.00 €, with the
        // currency set in @Before.
        assertArrayEquals(new String[]{"0.00 €", "2.00 €", "5.00 €", "9.00 €"}, diapers.getProgressBarLabels());
        // Two products reach the second threshold (index 2), and four reach the last one (index
        // 3).
        assertEquals(2, scanned(offer(8), 2).getProgressBarCompletedPosition());
        assertEquals(3, scanned(offer(8), 4).getProgressBarCompletedPosition());
        // Percentage labels use a whole number and a percent sign: the value 10.5 shows as "10 %".
        assertArrayEquals(new String[]{"0 %", "10 %"}, offer("{type: 'progressive', progressive_value_type: 'percentage', "
                + "progressive_rules: [{source_number: 2, value: 10.5}]}").getProgressBarLabels());
        // With thresholds at 1 and 3 products, counts 1 to 3 continue, while 0 and 4 do not.
        assertEquals("-VVV-", completes("{type: 'progressive', progressive_value_type: 'fixed', "
                + "progressive_rules: [{source_number: 1, value: 2}, {source_number: 3, value: 9}]}"));
    }

    @Test
    public void offersWithoutProductsGoStraightToTheReceiptsOrTheRequest() throws Exception {
        // None of these four types has a product step: the next button shows at once, the bar is
        // hidden and there are no labels; the type is the assertion message, so a failure names
        // it.
        for (String type : new String[]{"simple_without_eans", "club", "sample", "barcode"}) {
            BaseMechanic mechanic = offer("{type: '" + type + "'}");
            assertFalse(type, mechanic.hasEans());
            assertEquals(type, View.VISIBLE, mechanic.canContinue());
            assertEquals(type, View.GONE, mechanic.canShowProgressBar());
            assertEquals(type, 0, mechanic.getProgressBarLabels().length);
        }
    }
}
