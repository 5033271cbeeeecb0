/*
 * Turns Android library archives into plain class and resource folders for a build that cannot use
 * AARs directly. In main mode, main compares a stamp of the archive lists to decide whether to
 * unpack again, jetifies legacy archives, then sends each jar through unzip and each AAR through
 * unpackAar, which feeds resources through copyRes and declareIds. aapt is then run over the app's
 * and the libraries' resource folders. Package names collected while unpacking are saved to
 * packages.txt, so a run that skips unpacking can still pass them to aapt. Test mode only unpacks
 * test archives whose file names are absent from the main set.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build-time helper run by pom.xml (Maven puts no AAR on a class path):
 * "main": jetifies the old support-library artifacts, unpacks every AAR's classes onto the class path, copies its
 * resources with the fixes Debian's aapt 1 needs, runs aapt (R.java + resources.ap_) and writes Robolectric's
 * test_config.properties. "test": unpacks the test-scope AARs onto the test class path.
 * Args: main BUILD_DIR BASE_DIR AAPT FRAMEWORK_RES | test BUILD_DIR
 */
public class AarTool {
    /**
     * Finds an API qualifier in a resource folder name such as values-v30 or drawable-v21-land;
     * group 1 holds the number, and the trailing group needs a dash or the end of the name.
     */
    private static final Pattern API = Pattern.compile("-v(\\d+)(-|$)");
    /**
     * Captures the name after @+id/, the form layouts use to create ids inline; dots are allowed
     * in the name.
     */
    private static final Pattern NEW_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

    public static void main(String[] args) throws Exception {
        Path build = Paths.get(args[1]).toAbsolutePath();
        // Test mode reads only args[0] and args[1]; archives named the same as one in aars/main
        // are skipped, and resOut is null so no resources are extracted.
        if (args[0].equals("test")) {
            Set<String> main = names(build.resolve("aars/main"));
            for (Path aar : list(build.resolve("aars/test"))) {
                if (!main.contains(aar.getFileName().toString())) unpackAar(aar, build.resolve("test-classes"), null);
            }
            return;
        }
        Path base = Paths.get(args[2]).toAbsolutePath();
        Path classes = build.resolve("classes");
        Path resRoot = build.resolve("aar-res");
        List<String> packages = new ArrayList<>();
        List<Path> libs = new ArrayList<>(list(build.resolve("aars/main")));
        Path stamp = build.resolve("aars/unpacked.txt");
        // The stamp is the text of both sorted path lists, so adding, removing or renaming an
        // archive changes it and forces a full unpack; an archive changed under the same name does
        // not.
        String unpacked = libs + " " + list(build.resolve("aars/jetify"));
        if (!Files.exists(stamp) || !new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(unpacked)) {
            // Old library resources are removed so a dropped library leaves no res folder for the
            // -S loop below; the classes folder is not cleared.
            deleteTree(resRoot);
            // Jetified copies are appended to the main archives and unpacked in the same loop.
            libs.addAll(jetify(list(build.resolve("aars/jetify")), build.resolve("aars/jetified")));
            for (Path lib : libs) {
                if (lib.toString().endsWith(".jar")) unzip(Files.newInputStream(lib), classes);
                else {
                    String pkg = unpackAar(lib, classes, resRoot.resolve(lib.getFileName().toString()));
                    // Only libraries whose classes refer to their own R contribute a package,
                    // which later becomes an --extra-packages entry.
                    if (pkg != null) packages.add(pkg);
                }
            }
            Files.write(build.resolve("aars/packages.txt"), packages);
            // The stamp is written last, so a failure part-way leaves a stamp that does not match
            // and the next run unpacks again.
            Files.write(stamp, unpacked.getBytes(StandardCharsets.UTF_8));
        } else {
            // This path depends on packages.txt left by an earlier full run.
            packages = Files.readAllLines(build.resolve("aars/packages.txt"));
        }
        List<String> cmd = new ArrayList<>(Arrays.asList(args[3], "package", "-f", "-m", "--auto-add-overlay",
                "--min-sdk-version", "21", "--target-sdk-version", "29",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        // Each library's res folder is passed as a further -S, in the sorted order of the archive
        // file names.
        for (Path res : list(resRoot)) {
            if (Files.isDirectory(res.resolve("res"))) { cmd.add("-S"); cmd.add(res.resolve("res").toString()); }
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        Path gen = build.resolve("generated-sources/r");
        Files.createDirectories(gen);
        cmd.addAll(Arrays.asList("-I", args[4], "-J", gen.toString(), "-F", build.resolve("resources.ap_").toString()));
        // Packages are joined with colons, so com.a and com.b give "com.a:com.b".
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the run before the test properties file is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path config = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, Arrays.asList(
                "android_resource_apk=" + build.resolve("resources.ap_"),
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_custom_package=pro.zensatro.zensatro"));
    }

    private static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return Collections.emptyList();
        // A missing folder yields an empty list rather than an error; sorting keeps the stamp
        // string and the -S order stable between runs.
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts every child path before its parent, so files are deleted before
            // the folders that hold them.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    private static Set<String> names(Path dir) throws IOException {
        Set<String> out = new HashSet<>();
        for (Path p : list(dir)) out.add(p.getFileName().toString());
        return out;
    }

    private static List<Path> jetify(List<Path> in, Path outDir) throws IOException {
        // Empty input returns at once, without building a processor.
        if (in.isEmpty()) return in;
        Files.createDirectories(outDir);
        Set<FileMapping> mappings = new HashSet<>();
        List<Path> out = new ArrayList<>();
        for (Path p : in) {
            Path to = outDir.resolve(p.getFileName());
            // Each input maps to a file of the same name under outDir, the path that is returned
            // to main.
            mappings.add(new FileMapping(p.toFile(), to.toFile()));
            out.add(to);
        }
        Processor processor = Processor.Companion.createProcessor(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, null, null);
        // All mappings are transformed in one call.
        processor.transform(mappings, true);
        return out;
    }

    /** Unpacks classes.jar and libs/*.jar into classes; res into resOut (fixed); returns the package if its code uses its R. */
    private static String unpackAar(Path aar, Path classes, Path resOut) throws IOException {
        String pkg = null;
        boolean hasR = false;
        byte[] classesJar = null;
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // classes.jar is held in memory because the R check needs pkg and hasR, which can
                // come from entries later in the archive.
                if (n.equals("classes.jar")) classesJar = readAll(zin);
                else if (n.startsWith("libs/") && n.endsWith(".jar")) unzip(new ByteArrayInputStream(readAll(zin)), classes);
                else if (resOut != null && n.equals("AndroidManifest.xml")) {
                    // The package is taken from the manifest's package attribute by a regex over
                    // its text.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(readAll(zin), StandardCharsets.UTF_8));
                    if (m.find()) pkg = m.group(1);
                } else if (resOut != null && n.equals("R.txt")) hasR = readAll(zin).length > 0;
                else if (resOut != null && n.startsWith("res/")) copyRes(n, readAll(zin), resOut);
            }
        }
        // Runs only after every res entry has been copied, because it scans the whole folder.
        if (resOut != null && Files.isDirectory(resOut.resolve("res"))) declareIds(resOut.resolve("res"));
        boolean usesR = false;
        // For package com.example.lib the needle is "com/example/lib/R$", the prefix of its R
        // inner class names; it is null when the package is unknown or R.txt is empty, and then
        // usesR stays false.
        if (classesJar != null) usesR = unzip(new ByteArrayInputStream(classesJar), classes,
                pkg == null || !hasR ? null : (pkg.replace('.', '/') + "/R$").getBytes(StandardCharsets.UTF_8));
        return usesR ? pkg : null;
    }

    private static void copyRes(String name, byte[] data, Path resOut) throws IOException {
        String[] parts = name.split("/");
        // Only files exactly one folder below res are kept: res/layout/a.xml splits into three
        // parts, while deeper or shallower paths are skipped.
        if (parts.length != 3) return;
        Matcher api = API.matcher(parts[1]);
        // values-v31 gives 31 > 29 and is dropped; values-v29 is kept, matching the target SDK
        // passed to aapt.
        if (api.find() && Integer.parseInt(api.group(1)) > 29) return;
        // In values XML, id elements become id items, format is removed from attr declarations of
        // android: names in either attribute order, and a dimen ending in % becomes a fraction,
        // e.g. <dimen name="w">50%</dimen> becomes <item type="dimen" format="fraction"
        // name="w">50%</item>.
        if (parts[1].startsWith("values") && parts[2].endsWith(".xml")) {
            String s = new String(data, StandardCharsets.UTF_8)
                    .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1")
                    .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            data = s.getBytes(StandardCharsets.UTF_8);
        }
        Path out = resOut.resolve(name);
        Files.createDirectories(out.getParent());
        Files.write(out, data);
    }

    /** aapt 1 wants ids that library layouts create with @+id declared before use. */
    private static void declareIds(Path res) throws IOException {
        // A TreeSet keeps the generated file sorted and stable.
        Set<String> ids = new TreeSet<>();
        Set<String> declared = new HashSet<>();
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                if (!p.toString().endsWith(".xml")) continue;
                String text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
                // The folder name decides the role: values* files count as declarations, and every
                // other XML file is scanned for @+id uses.
                if (p.getParent().getFileName().toString().startsWith("values")) {
                    // Both attribute orders are matched, but only when the two attributes sit next
                    // to each other with one space between them.
                    Matcher m = Pattern.compile("type=\"id\" name=\"([^\"]+)\"|name=\"([^\"]+)\" type=\"id\"").matcher(text);
                    while (m.find()) declared.add(m.group(1) != null ? m.group(1) : m.group(2));
                } else {
                    Matcher m = NEW_ID.matcher(text);
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        // If layouts use @+id/a and @+id/b and values declares b, only a is written.
        ids.removeAll(declared);
        if (ids.isEmpty()) return;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        // The file goes into res/values; resRoot is deleted before each unpack, so a stale copy is
        // not scanned again.
        Files.createDirectories(res.resolve("values"));
        Files.write(res.resolve("values/aapt1_ids.xml"), sb.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void unzip(InputStream in, Path out) throws IOException { unzip(in, out, null); }

    /** Unzips the class files (and other non-META-INF resources); tells whether any class contains needle. */
    private static boolean unzip(InputStream in, Path out, byte[] needle) throws IOException {
        boolean found = false;
        try (ZipInputStream zin = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String n = e.getName();
                // Skips folders, module-info classes and META-INF entries, but keeps
                // META-INF/services so service registrations reach the class path.
                if (e.isDirectory() || n.endsWith("module-info.class") || (n.startsWith("META-INF/") && !n.startsWith("META-INF/services/"))) continue;
                byte[] data = readAll(zin);
                // Only .class entries are searched, and searching stops after the first hit while
                // extraction goes on.
                if (needle != null && !found && n.endsWith(".class") && contains(data, needle)) found = true;
                Path p = out.resolve(n);
                Files.createDirectories(p.getParent());
                // Archives share one output folder, so an entry at a path already written replaces
                // the earlier file.
                Files.write(p, data);
            }
        }
        return found;
    }

    private static boolean contains(byte[] data, byte[] needle) {
        outer:
        for (int i = 0; i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (data[i + j] != needle[j]) continue outer;
            return true;
        }
        return false;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        // Reads in 64 KiB chunks until read returns no more bytes; on a ZipInputStream this ends
        // at the end of the current entry.
        for (int r; (r = in.read(buf)) > 0; ) bos.write(buf, 0, r);
        return bos.toByteArray();
    }
}
