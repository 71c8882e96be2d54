/*
 * Holds the five fixed steps of the invite how-it-works screen, each pairing a translated title
 * and text with a drawable. The array is built once in the constructor, so the texts come from
 * getTranslation, inherited from CashbackViewModel, at the time the model is created.
 * getHowItWorksInvite returns that same array each time.
 */
package fr.mivaro.quoty.ui.account.howitworksinvite;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.cashback.CashbackViewModel;

public class HowItWorksInviteViewModel extends CashbackViewModel {
  private final HowItWorksInvite[] howItWorksInvite;

  public HowItWorksInviteViewModel()
  {
    // Index order is the page order the fragment shows, and each stepN key is paired with the
    // howitworks_N drawable.
    HowItWorksInvite[] steps = new HowItWorksInvite[5];
    HowItWorksInvite step1 = new HowItWorksInvite(getTranslation("sponsorship.howitworks.step1.title"), R.drawable.howitworks_1, getTranslation("sponsorship.howitworks.step1.text"));
    steps[0] = step1;
    HowItWorksInvite step2 = new HowItWorksInvite(getTranslation("sponsorship.howitworks.step2.title"), R.drawable.howitworks_2, getTranslation("sponsorship.howitworks.step2.text"));
    steps[1] = step2;
    HowItWorksInvite step3 = new HowItWorksInvite(getTranslation("sponsorship.howitworks.step3.title"), R.drawable.howitworks_3, getTranslation("sponsorship.howitworks.step3.text"));
    steps[2] = step3;
    HowItWorksInvite step4 = new HowItWorksInvite(getTranslation("sponsorship.howitworks.step4.title"), R.drawable.howitworks_4, getTranslation("sponsorship.howitworks.step4.text"));
    steps[3] = step4;
    HowItWorksInvite step5 = new HowItWorksInvite(getTranslation("sponsorship.howitworks.step5.title"), R.drawable.howitworks_5, getTranslation("sponsorship.howitworks.step5.text"));
    steps[4] = step5;
    this.howItWorksInvite = steps;
  }

  public HowItWorksInvite[] getHowItWorksInvite() {
    return this.howItWorksInvite;
  }

  /**
   * As a non-static inner class, each step also keeps a reference to the model that built it.
   */
  public class HowItWorksInvite
  {
    public String title;
    public int ressId;
    public String text;

    HowItWorksInvite(String title, int ressId, String text)
    {
      this.title = title;
      this.ressId = ressId;
      this.text = text;
    }
  }
}
