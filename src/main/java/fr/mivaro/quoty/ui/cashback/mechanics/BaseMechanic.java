package fr.mivaro.quoty.ui.cashback.mechanics;

import android.content.Context;

import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.data.model.cashback.Ean;
import fr.mivaro.quoty.data.remoting.request.cashback.CashBackRequest;

import java.util.ArrayList;

/**
 * One subclass per cashback type. canContinue and canShowProgressBar return View visibility
 * constants, not booleans. setup() must run before the other methods, since subclasses fill their
 * limits there; until then those limits read 0 or null.
 */
public abstract class BaseMechanic {
    protected Context context;
    protected CashBack cashback;
    private int productsCount;
    private ArrayList<String> eansAlreadySaved;
    private ArrayList<Ean> eans;

    public BaseMechanic(Context context, CashBack cb) {
        this.context = context;
        this.cashback = cb;
        productsCount = 0;
        eansAlreadySaved = new ArrayList<>();
        eans = new ArrayList<>();
    }

    /**
     * This will get us the mechanic that corresponds to the input
     */
    public static BaseMechanic getMechanic(Context context, CashBack cb) {
        // A null type throws NullPointerException from the string switch, and an unknown type
        // throws IllegalArgumentException. Type strings must match exactly, case included.
        switch (cb.getCashbackType()) {
            case "simple":
                return new SimpleMechanic(context, cb);
            case "simple_without_eans":
                return new SimpleWithoutEansMechanic(context, cb);
            case "buy1get1":
                return new Buy1Get1Mechanic(context, cb);
            case "buy1payfixed":
                return new Buy1PayFixedMechanic(context, cb);
            case "cross_sell":
                return new CrossSellMechanic(context, cb);
            case "game":
                return new Game(context, cb);
            case "club":
                return new Club(context, cb);
            case "progressive":
                return new ProgressiveMechanic(context, cb);
            case "full_refund":
                return new FullRefund(context, cb);
            case "sample":
                return new SampleMechanic(context, cb);
            case "prime":
                return new PrimeMechanic(context, cb);
            case "barcode":
                return new BarcodeMechanic(context, cb);
            default:
                throw new IllegalArgumentException("Mechanic not implemented: " + cb.getCashbackType());
        }
    }

    //Prepares the mechanic from the cashback data
    public abstract void setup();

    //This is where we can check if we are allowed to continue the cashback process
    public abstract int canContinue();

    //This is where we can show the progress bar or we do not need to show it
    public abstract int canShowProgressBar();

    //This is here we get the current progress bar completed position
    public abstract int getProgressBarCompletedPosition();

    //Here we give the progress bar end labels and other labels
    public abstract String[] getProgressBarLabels();

    //Here we give the name of the cross sell group
    public abstract String getGroupName();

    //Method to get the promo value for the mechanic
    public abstract String getPromoValue();

    //Method for specific mechanic checks and things
    public abstract void doMechanicSpecific();

    //Method to check if we should show the eans used
    public abstract boolean hasEans();

    /**
     * Function that returns a CashbackRequest based on the parameter, by implementing it
     * in base, we can be sure we have one filled with cb id and ean
     * override if its different from this
     */
    public CashBackRequest processCodeRequest(String justScanned) {
        // Subclasses that need more fields override this; CrossSellMechanic adds the current group
        // id.
        CashBackRequest request = new CashBackRequest(context);
        request.setEan(justScanned);
        request.setCashbackId(cashback.getCashbackId());

        return request;
    }

    /**
     * Remembers the ean, once
     */
    void saveEan(String ean) {
        // Duplicates are dropped, so each EAN is kept once however often it is saved.
        if (!eansAlreadySaved.contains(ean)) {
            eansAlreadySaved.add(ean);
        }
    }

    int getProductsCount() {
        return productsCount;
    }

    public void setProductsCount(int productsCount) {
        // Set from outside; subclasses compare it against their required, minimum or maximum
        // counts.
        this.productsCount = productsCount;
    }

    public boolean eanIsSaved(String ean) {
        return eansAlreadySaved.contains(ean);
    }

    /**
     * Replaces the list reference. getEans returns that same list, not a copy.
     */
    public void setEans(ArrayList<Ean> eans) {
        this.eans = eans;
    }

    public ArrayList<Ean> getEans() {
        return eans;
    }
}
