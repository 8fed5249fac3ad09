/*
 * Unpacks every .aar in target/aar, in path order, into the layout the rest of the build reads.
 * When usesSupportLibrary finds android/support names in an AAR's classes and its manifest package
 * is not androidx, Jetifier first writes a rewritten copy to target/aar-jetified, and that copy is
 * read instead. One pass over the archive's entries then sends nested jars through unzip into
 * target/classes, and copies the manifest and res/ files under target/aar-res/NAME. Folders
 * qualified -v30 or above are skipped, and res/values files are passed through forAaptV1. Manifest
 * packages build up in a sorted set, written once after all AARs.
 */
package aars;

import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step: unpacks the AARs that maven-dependency-plugin copied to target/aar.
 * An AAR built on the old support library is first rewritten to AndroidX by Jetifier.
 * Its classes (classes.jar and libs/*.jar) go to target/classes, so they ship in this module's jar;
 * its res/ and manifest go to target/aar-res/NAME for aapt, rewritten where aapt v1 rejects aapt2 syntax;
 * target/aar-res/packages.txt lists the manifest packages whose R classes the app build writes.
 */
public class Unpack {

    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]);
        Path classes = target.resolve("classes");
        Path aarRes = target.resolve("aar-res");
        TreeSet<String> packages = new TreeSet<>();
        List<File> aars = new ArrayList<>();
        // listFiles gives null when target/aar does not exist, so that folder must be there before
        // this step runs.
        Collections.addAll(aars, target.resolve("aar").toFile().listFiles((d, n) -> n.endsWith(".aar")));
        // Sorting by path fixes the order; a class file shipped by two AARs ends up as the copy
        // from the later one, because write overwrites.
        Collections.sort(aars);
        for (File aar : aars) {
            // Only a trailing .aar is cut, so foo-1.0.aar gives the resource folder foo-1.0.
            String name = aar.getName().replaceAll("\\.aar$", "");
            File jetified = target.resolve("aar-jetified").resolve(aar.getName()).toFile();
            if (usesSupportLibrary(aar)) {
                jetified.getParentFile().mkdirs();
                Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                        false, false, true, false, true, null);
                // The source AAR is left as it is; from here on the jetified copy is read in its
                // place.
                processor.transform2(Collections.singleton(new FileMapping(aar, jetified)), true, false);
                aar = jetified;
            }
            Path res = aarRes.resolve(name);
            try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar.toPath()))) {
                // ZipInputStream is sequential: each readAllBytes below reads only the current
                // entry, up to its end.
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        // A nested jar can't be opened in place, so its bytes are buffered and
                        // read as a zip of their own.
                        unzip(new ZipInputStream(new ByteArrayInputStream(zip.readAllBytes())), classes);
                    } else if (n.equals("AndroidManifest.xml")) {
                        byte[] manifest = zip.readAllBytes();
                        write(res.resolve(n), manifest);
                        Matcher m = PACKAGE.matcher(new String(manifest, StandardCharsets.UTF_8));
                        // Only the first package attribute counts; a manifest without one adds
                        // nothing, and the set drops duplicates.
                        if (m.find()) packages.add(m.group(1));
                    } else if (n.startsWith("res/") && !qualifiedAbove29(n)) {
                        byte[] data = zip.readAllBytes();
                        // The prefix also matches qualified folders such as res/values-night.
                        if (n.startsWith("res/values")) data = forAaptV1(new String(data, StandardCharsets.UTF_8));
                        write(res.resolve(n), data);
                    }
                }
            }
        }
        // Packages are joined by newlines with none after the last; with no packages the file is
        // empty.
        write(aarRes.resolve("packages.txt"), String.join("\n", packages).getBytes(StandardCharsets.UTF_8));
    }

    /** Built on the support library: its classes name android/support (AndroidX's own AARs keep some such names). */
    private static boolean usesSupportLibrary(File aar) throws IOException {
        boolean support = false, androidx = false;
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar.toPath()))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals("classes.jar")) {
                    // The search covers every entry of classes.jar, not only class files.
                    support = indexOf(zip.readAllBytes(), "android/support/".getBytes(StandardCharsets.UTF_8)) >= 0;
                } else if (e.getName().equals("AndroidManifest.xml")) {
                    androidx = new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("package=\"androidx.");
                }
            }
        }
        // An AAR without classes.jar is never jetified.
        return support && !androidx;
    }

    /** Where the bytes occur in any entry of the jar, or -1. */
    private static int indexOf(byte[] jar, byte[] what) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] body = in.readAllBytes();
                outer:
                for (int i = 0; i + what.length <= body.length; i++) {
                    for (int j = 0; j < what.length; j++) if (body[i + j] != what[j]) continue outer;
                    return i;
                }
            }
        }
        return -1;
    }

    /** Folders qualified -v30 and above name framework resources that the API 29 framework lacks. */
    private static boolean qualifiedAbove29(String name) {
        // The -vN qualifier has to end the folder name: res/drawable-night-v31/a.xml gives 31 and
        // is skipped, res/values-v29/ is kept, and res/layout/ does not match, so it is kept.
        Matcher m = Pattern.compile("^res/[^/]*-v(\\d+)/").matcher(name);
        return m.find() && Integer.parseInt(m.group(1)) >= 30;
    }

    /** aapt2 syntax that aapt v1 rejects. */
    private static byte[] forAaptV1(String xml) {
        // Only ids carrying just a name are rewritten: <id name="x"/> becomes <item type="id"
        // name="x"/>.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // Handles the same id written with an empty closing tag.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        return xml.getBytes(StandardCharsets.UTF_8);
    }

    private static void unzip(ZipInputStream in, Path to) throws IOException {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String n = e.getName();
            // The module descriptor, the jar manifest and signature files directly in META-INF are
            // not copied into target/classes.
            if (e.isDirectory() || n.equals("module-info.class") || n.equals("META-INF/MANIFEST.MF")
                    || n.matches("META-INF/[^/]*\\.(SF|RSA|DSA)")) continue;
            write(to.resolve(e.getName()), in.readAllBytes());
        }
    }

    private static void write(Path path, byte[] data) throws IOException {
        // Parent folders are created first; Files.write then replaces any file already there.
        Files.createDirectories(path.getParent());
        Files.write(path, data);
    }
}
