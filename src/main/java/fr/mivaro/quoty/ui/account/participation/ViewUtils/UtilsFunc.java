/*
 * Static view and cashback-type helpers that the three screen classes inherit so they can call
 * them without a prefix; every type check calls equals on its argument, so a null type throws a
 * NullPointerException.
 */
package fr.mivaro.quoty.ui.account.participation.ViewUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class UtilsFunc{
    public static void setViewGone(TextView  field){
        field.setVisibility(View.GONE);
    }
    public static void setViewGone(ImageView  field){
        field.setVisibility(View.GONE);
    }
    public static void setViewVisible(TextView  field){
        field.setVisibility(View.VISIBLE);
    }

    public static void setViewText(TextView field, String nameText){
        field.setText(nameText);
    }

    /**
     * Matching is exact and case-sensitive, so "Game" does not count as a game.
     */
    public static boolean isGame(String cashbackType){
        return cashbackType.equals("game");
    }

    public static boolean isBarcode(String cashbackType){
        return cashbackType.equals("barcode");
    }


    public static boolean isSample(String cashbackType){
        return cashbackType.equals("sample");
    }

    /**
     * True only for the exact string simple_without_eans; the pending screen uses it to hide the
     * EAN list.
     */
    public static boolean isSimpleWEan(String cashbackType){
        return cashbackType.equals("simple_without_eans");
    }

    /**
     * Clears the text but keeps the view visible and taking space, unlike setViewGone.
     */
    public static void setEmpty(TextView field){
        field.setText("");
    }
}
