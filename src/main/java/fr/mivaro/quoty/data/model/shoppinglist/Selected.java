package fr.mivaro.quoty.data.model.shoppinglist;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds two id lists, articles and cashbacks, which start empty. isEmpty is true only when both
 * are empty, and the getters return the live lists for callers to fill.
 */
public class Selected {
    private List<Integer> cashbacks = new ArrayList<>();
    private List<Integer> articles = new ArrayList<>();

    public boolean isEmpty() {
        return articles.size() == 0 && cashbacks.size() == 0;
    }

    public List<Integer> getArticles() {
        return articles;
    }

    public List<Integer> getCashbacks() {
        return cashbacks;
    }
}
