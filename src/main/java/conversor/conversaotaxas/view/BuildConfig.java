package conversor.conversaotaxas.view;

//classe que será criada automaticamente durante a compilação e não deve ser alterada
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "conversor.conversaotaxasbasico.usdcop";
  public static final String BUILD_TYPE = "release";
  // Field from the product flavor: usdcop
  public static final String FLAVOR = "usdcop";
  public static final int VERSION_CODE = 37;
  public static final String VERSION_NAME = "5.5";
}
