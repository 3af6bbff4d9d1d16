/**
 * Reads and writes registration values in a persistent store named Registration, one key per
 * setting. Getters for typed values first test format(key) for null and return a default when it
 * is null: no background image gives null, no theme id gives 0, no full-version flag gives false,
 * and no first-start flag gives true, so a fresh store reports a first start. The plain string
 * settings return whatever format returns, null included, and are written through formatPair.
 * clearStore reinitializes the store and ignores any ProcessException.
 */
public class RegistrationSettings
{
  private PersistentStore store = null;

  public RegistrationSettings()
  {
    this.store = new PersistentStore("Registration");
  }

  public String getBackgroundImage() {
    if (this.store.format("BackgroundImage") == null) {
      return null;
    }
    return this.store.format("BackgroundImage");
  }

  public int getThemeId() {
    if (this.store.format("ThemeId") == null) {
      return 0;
    }
    return this.store.getIntProperty("ThemeId");
  }

  public boolean isFullVersion() {
    if (this.store.format("IsFullVersion") == null) {
      return false;
    }
    return this.store.getBooleanProperty("IsFullVersion");
  }

  public void setFullVersion(boolean value) {
    this.store.setBooleanProperty("IsFullVersion", value);
  }

  public boolean isFirstStart() {
    System.out.println("property " + this.store.format("IsFirstStart"));
    if (this.store.format("IsFirstStart") == null) {
      return true;
    }
    return this.store.getBooleanProperty("IsFirstStart");
  }

  public void setFirstStart(boolean value) {
    this.store.setBooleanProperty("IsFirstStart", value);
  }

  public String getTrialPeriodEndtime() {
    return this.store.format("TrialPeriodEndtime");
  }

  public void setTrialPeriodEndtime(String value) {
    this.store.formatPair("TrialPeriodEndtime", value);
  }

  public String getActivationCode() {
    return this.store.format("ActivationCode");
  }

  public void setActivationCode(String value) {
    this.store.formatPair("ActivationCode", value);
  }

  public String getExitTime() {
    return this.store.format("ExitTime");
  }

  public void setExitTime(String value) {
    this.store.formatPair("ExitTime", value);
  }

  public String getRandomNumber() {
    return this.store.format("RandomNumber");
  }

  public void setRandomNumber(String value) {
    this.store.formatPair("RandomNumber", value);
  }

  public void clearStore()
  {
    try {
      this.store.initialize();
    }
    catch (ProcessException e)
    {
    }
  }
}
