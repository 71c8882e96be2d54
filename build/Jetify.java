// Rewrites support-library references to androidx (run by build/android-res.sh).
import com.android.tools.build.jetifier.core.config.*;
import com.android.tools.build.jetifier.processor.*;
import java.io.File;
import java.util.*;
/** usage: java Jetify in.(jar|aar) out.(jar|aar) ... */
public class Jetify {
  public static void main(String[] a) throws Exception {
    Config cfg = ConfigParser.INSTANCE.loadDefaultConfig();
    Processor p = Processor.Companion.createProcessor4(cfg, false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
    Set<FileMapping> m = new LinkedHashSet<>();
    // Arguments pair up as input then output. For a.jar b.jar c.aar, i=0 maps a.jar to b.jar, then
    // i=2 fails 3<3, so the unpaired c.aar is skipped.
    for (int i = 0; i + 1 < a.length; i += 2) m.add(new FileMapping(new File(a[i]), new File(a[i+1])));
    TransformationResult r = p.transform2(m, false, false);
    // Reports the result's library map and how many libraries were changed.
    System.out.println("jetified: " + r.getLibrariesMap() + " modified=" + r.getNumberOfLibsModified());
  }
}
