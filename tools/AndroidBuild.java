/*
 * A single main runs every step in order, runs aapt2 through run, and stops the build at the first
 * command that exits nonzero or the first failed check. The static base and target paths are set
 * at the start of main. parseRJava and parseRTxt both turn their input into type -> name ->
 * decimal value maps, so the R.java check and the library R classes compare like with like. The
 * library res zips must be compiled before the link, and the link's R.txt must exist before the
 * check and the R generation read it.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build, run with `java tools/AndroidBuild.java` in generate-sources.
 *
 * 1. Unpacks each AAR of target/aars/main (classes.jar and libs/*.jar) into target/classes, and each
 *    of target/aars/test into target/test-classes.
 * 2. Compiles every AAR's res and src/main/res with aapt2, and links them with the manifest into
 *    target/resources.ap_, keeping the numbers of the app's R.java (--stable-ids).
 * 3. Fails when a resource of R.java got another number, or a styleable another array or index.
 * 4. Writes one R class per AAR package from its R.txt, with the numbers of the linked table.
 * 5. Writes Robolectric's test_config.properties and robolectric-deps.properties.
 *
 * Arguments: the project folder, framework-res.apk, the android-all jar.
 */
public class AndroidBuild {
    /**
     * Used as the stable-ids prefix and as Robolectric's custom package, and skipped when library
     * R classes are written, so no R class is generated for the app's own package.
     */
    static final String APP = "com.lormetix.voicecalculator";
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path frameworkRes = Paths.get(args[1]);
        Path androidAll = Paths.get(args[2]);
        Path classes = mkdirs(target.resolve("classes"));
        Path testClasses = mkdirs(target.resolve("test-classes"));
        Path work = target.resolve("aar");
        // Clearing work first means each run unpacks into an empty folder, so files from AARs that
        // are no longer present do not remain.
        deleteTree(work);
        mkdirs(work);

        List<String> overlays = new ArrayList<>();
        // The TreeMap keeps the packages sorted, so the R classes are written in a fixed order; a
        // later AAR with the same manifest package replaces the earlier R.txt.
        Map<String, Path> libraryRTxt = new TreeMap<>();
        for (String kind : new String[] {"main", "test"}) {
            Path dir = target.resolve("aars").resolve(kind);
            if (!Files.isDirectory(dir)) continue;
            List<Path> aars;
            try (Stream<Path> s = Files.list(dir)) {
                // Sorting fixes both the unpack order and the overlay order; when two jars hold
                // the same class path, the later one overwrites it because unzip uses
                // REPLACE_EXISTING.
                aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
            }
            for (Path aar : aars) {
                // For example, foo-1.2.aar unpacks into work/foo-1.2, and its res zip becomes
                // foo-1.2-res.zip.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path out = work.resolve(name);
                unzip(aar, out);
                Path into = kind.equals("main") ? classes : testClasses;
                if (Files.exists(out.resolve("classes.jar"))) unzip(out.resolve("classes.jar"), into);
                Path libs = out.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) {
                            unzip(jar, into);
                        }
                    }
                }
                // Test AARs only add classes: their res is neither compiled nor linked, and they
                // get no R class.
                if (!kind.equals("main")) continue;
                Path res = out.resolve("res");
                if (Files.isDirectory(res)) {
                    // The API-29 framework-res lacks the API 31 names that res/*-vNN with NN > 29 use.
                    try (Stream<Path> s = Files.list(res)) {
                        for (Path d : s.collect(Collectors.toList())) {
                            // For example, values-v31 gives 31 and is deleted, while values-v28
                            // stays; a folder with no -vNN suffix never matches. Only the unpacked
                            // copy is changed.
                            Matcher m = Pattern.compile(".*-v(\\d+)$").matcher(d.getFileName().toString());
                            if (m.matches() && Integer.parseInt(m.group(1)) > 29) deleteTree(d);
                        }
                    }
                    Path zip = work.resolve(name + "-res.zip");
                    run("aapt2", "compile", "--dir", res.toString(), "-o", zip.toString());
                    // Overlays keep the sorted AAR order; among -R inputs, aapt2 lets a later
                    // overlay override a same-named resource from an earlier one.
                    overlays.add(zip.toString());
                }
                String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
                // An AAR with no manifest package or no R.txt still adds its resources but gets no
                // generated R class.
                if (pkg != null && Files.exists(out.resolve("R.txt"))) libraryRTxt.put(pkg, out.resolve("R.txt"));
            }
        }

        // The app's resources, linked last so that they win.
        Path appZip = work.resolve("app-res.zip");
        run("aapt2", "compile", "--dir", base.resolve("src/main/res").toString(), "-o", appZip.toString());
        Map<String, Map<String, String>> rJava = parseRJava(base.resolve("src/main/java/com/lormetix/voicecalculator/R.java"));
        Path stableIds = target.resolve("stable-ids.txt");
        StringBuilder ids = new StringBuilder();
        // Styleables are left out because they are arrays and indexes, not resource IDs. For
        // example, attr/x = 2130771968 in R.java is written as com.lormetix.voicecalculator:attr/x
        // = 0x7f010000. Integer.parseInt needs decimal values, so a hex literal in R.java throws
        // here.
        rJava.forEach((type, fields) -> {
            if (type.equals("styleable")) return;
            fields.forEach((name, value) -> ids.append(APP).append(':').append(type).append('/').append(name)
                    .append(" = 0x").append(Integer.toHexString(Integer.parseInt(value))).append('\n'));
        });
        Files.writeString(stableIds, ids);
        Path rTxt = target.resolve("R.txt");
        Path apk = target.resolve("resources.ap_");
        // --output-text-symbols writes R.txt with the final numbers, which both the check and the
        // library R classes read.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", apk.toString(), "-I", frameworkRes.toString(),
                "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(), "--auto-add-overlay",
                "--stable-ids", stableIds.toString(), "--output-text-symbols", rTxt.toString()));
        for (String zip : overlays) { link.add("-R"); link.add(zip); }
        link.add("-R");
        link.add(appZip.toString());
        run(link.toArray(new String[0]));

        // Every number that R.java gives must be the linked one.
        Map<String, Map<String, String>> linked = parseRTxt(rTxt);
        List<String> wrong = new ArrayList<>();
        rJava.forEach((type, fields) -> fields.forEach((name, value) -> {
            String now = linked.getOrDefault(type, Map.of()).get(name);
            // For an array field (value starting with "{"), the array is the field itself. For an
            // index field such as Foo_bar, it is the first array field in sorted order whose name
            // plus "_" is a prefix, or else the field's own name. If that array is missing from
            // the linked table, the field is skipped; a present array with a missing index fails
            // because now is null.
            if (type.equals("styleable")) {
                // A styleable is checked when the linked table has its array.
                String array = value.startsWith("{") ? name : fields.keySet().stream()
                        .filter(a -> fields.get(a).startsWith("{") && name.startsWith(a + "_")).findFirst().orElse(name);
                if (!linked.getOrDefault(type, Map.of()).containsKey(array)) return;
            } else if (now == null) {
                return;
            }
            // Whitespace is ignored because parseRTxt joins array items with ", ", while R.java
            // may write "{1,2}"; this works only when R.java writes array items in decimal.
            if (now == null || !normalize(now).equals(normalize(value))) {
                wrong.add(type + "/" + name + ": R.java " + value + ", linked " + now);
            }
        }));
        // All mismatches are collected first, so a single failure lists every wrong number.
        if (!wrong.isEmpty()) {
            throw new IllegalStateException("R.java numbers differ from the linked resources:\n" + String.join("\n", wrong));
        }

        // One R class per library package, with the linked numbers.
        Path gen = target.resolve("generated-sources/library-r");
        // The whole folder is rebuilt, so R classes of packages that no longer exist disappear.
        deleteTree(gen);
        for (Map.Entry<String, Path> e : libraryRTxt.entrySet()) {
            if (e.getKey().equals(APP)) continue;
            Map<String, Map<String, String>> own = parseRTxt(e.getValue());
            StringBuilder java = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String>> t : own.entrySet()) {
                java.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (Map.Entry<String, String> f : t.getValue().entrySet()) {
                    // Each name takes the app's linked number by type and name, and ignores the
                    // value in the library's own R.txt; a name the link does not have gets 0 or {}
                    // so the class still compiles. Linked arrays come as "{a, b}", which is valid
                    // as a Java array initializer.
                    String value = linked.getOrDefault(t.getKey(), Map.of()).get(f.getKey());
                    boolean array = f.getValue().startsWith("{");
                    if (value == null) value = array ? "{}" : "0";
                    // The fields are not final, so they are not compile-time constants, and code
                    // that uses them reads them at run time.
                    java.append("    public static ").append(array ? "int[] " : "int ").append(f.getKey())
                            .append(" = ").append(value).append(";\n");
                }
                java.append("  }\n");
            }
            java.append("}\n");
            // For example, package a.b is written to library-r/a/b/R.java.
            Path file = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            mkdirs(file.getParent());
            Files.writeString(file, java);
        }

        // Robolectric's view of the app, and the android-all jar it would otherwise fetch again.
        Path config = mkdirs(testClasses.resolve("com/android/tools")).resolve("test_config.properties");
        // The source manifest under src/main is given as the merged manifest, and the resource apk
        // is the resources.ap_ linked above.
        Files.writeString(config, "android_resource_apk=" + apk + "\nandroid_merged_manifest="
                + base.resolve("src/main/AndroidManifest.xml") + "\nandroid_custom_package=" + APP + "\n");
        // For a jar named android-all-X.jar, this writes org.robolectric\:android-all\:X=<jar
        // path>; the colons are escaped because a bare colon would end a properties key.
        Files.writeString(testClasses.resolve("robolectric-deps.properties"),
                "org.robolectric\\:android-all\\:" + androidAll.getFileName().toString()
                        .replaceAll("^android-all-", "").replaceAll("\\.jar$", "") + "=" + androidAll + "\n");
    }

    /**
     * Removes all whitespace, so "{1, 2}" and "{1,2}" compare equal.
     */
    static String normalize(String v) {
        return v.replaceAll("\\s", "");
    }

    /** type -> name -> value; an int[] value is kept as "{a,b}" in decimal. */
    static Map<String, Map<String, String>> parseRJava(Path file) throws IOException {
        // A nested class line sets the current type, and each later field line is filed under it;
        // fields before any class line are dropped. Only single-line "public static int" or
        // "int[]" fields match, and each value is kept as written apart from trimming.
        Map<String, Map<String, String>> out = new TreeMap<>();
        String type = null;
        Pattern cls = Pattern.compile("public static final class (\\w+) \\{");
        Pattern field = Pattern.compile("public static int(\\[\\])? (\\w+) = (.*);");
        for (String line : Files.readAllLines(file)) {
            Matcher c = cls.matcher(line);
            if (c.find()) { type = c.group(1); continue; }
            Matcher f = field.matcher(line);
            if (f.find() && type != null) {
                out.computeIfAbsent(type, k -> new TreeMap<>()).put(f.group(2), f.group(3).trim());
            }
        }
        return out;
    }

    /** R.txt lines: "int type name 0x7f...", "int[] styleable name { 0x.., 0x.. }", "int styleable name_attr 3". */
    static Map<String, Map<String, String>> parseRTxt(Path file) throws IOException {
        Map<String, Map<String, String>> out = new TreeMap<>();
        for (String line : Files.readAllLines(file)) {
            // The limit of four keeps an array value with spaces whole in p[3]; lines with fewer
            // parts are skipped.
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            String value = p[3].trim();
            if (value.startsWith("{")) {
                // "{ 0x7f010000, 0x7f010001 }" becomes "{2130771968, 2130771969}", and "{ }"
                // becomes "{}".
                String inner = value.substring(1, value.length() - 1).trim();
                value = inner.isEmpty() ? "{}" : "{" + Arrays.stream(inner.split(","))
                        .map(s -> String.valueOf(Long.decode(s.trim()).intValue())).collect(Collectors.joining(", ")) + "}";
            } else {
                // Long.decode accepts both 0x numbers and decimal indexes such as 3; intValue
                // turns values of 0x80000000 and above into the negative int that the same hex
                // literal gives in Java.
                value = String.valueOf(Long.decode(value).intValue());
            }
            out.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], value);
        }
        return out;
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // A plain text search with no XML parsing: the first package="..." anywhere in the file
        // wins.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void run(String... command) throws Exception {
        // inheritIO sends aapt2's output to the build log; the thread blocks until the tool exits.
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", command));
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = into.resolve(e.getName()).normalize();
                // An entry whose normalized path escapes into is skipped, and so is every
                // module-info.class, so none of them lands in the class folders.
                if (!out.startsWith(into) || e.getName().endsWith("module-info.class")) continue;
                if (e.isDirectory()) { mkdirs(out); continue; }
                mkdirs(out.getParent());
                // REPLACE_EXISTING lets a later archive overwrite a file that an earlier one
                // wrote.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static Path mkdirs(Path dir) throws IOException {
        return Files.createDirectories(dir);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order lists children before their parents, so each folder is already empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
