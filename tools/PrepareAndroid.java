/*
 * Prepares the Android inputs that the Maven compilers and Robolectric need, with main calling
 * each step in a fixed order. base and target are static fields set first in main and read by
 * every later step. Unpacking is skipped while the stamp under target/aar still lists the same
 * AARs, and resource compilation is skipped while resources.ap_ is newer than every input, so
 * repeated builds do little. aapt must run before the library R classes are written, because they
 * take their ids from aapt's R.txt, and all R sources are compiled last. main ends by rewriting
 * the Parcelize compiler plugin jar into plugins/parcelize.jar.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (antrun, JDK source launcher) before the compilers:
 * 1. unpacks each AAR that Maven resolved (target/aar-main.txt, target/aar-test.txt): its classes
 *    into target/classes (test-only ones into target/test-classes), its res, manifest and R.txt
 *    under target/aar/, with the edits that Debian's aapt v1 needs;
 * 2. stages src/main/res (navigation graphs as res/xml) and runs aapt once over the app's and the
 *    libraries' resources: R for ru.wb.go and the project's other R packages, and the resource
 *    package that Robolectric loads;
 * 3. writes each library package's R from its R.txt with the final ids, and compiles all R classes;
 * 4. writes com/android/tools/test_config.properties for Robolectric.
 * Args: project dir, framework-res.apk, build dir.
 */
public class PrepareAndroid {
    /**
     * Passed to aapt as --extra-packages, so aapt writes an R for each of these with the app's
     * ids. The library R writer skips these packages, so it does not overwrite aapt's output, and
     * each of them also gets R.navigation appended.
     */
    static final String[] PROJECT_PACKAGES = {
        "ru.wb.go.core.ui", "ru.wb.go.core.domain", "ru.wb.go.core.res", "ru.wb.go.core.utils",
        "ru.wb.go.feature.hyperlocaldelivery", "com.example.kbtshifts",
        "ru.tinkoff.core.components.security.ssltrusted.certs"
    };

    /**
     * Set once at the start of main and read by every later step, so none of the other methods
     * works before main has assigned them.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        String framework = args[1];
        target = Paths.get(args[2]).toAbsolutePath();
        // A missing or blank list file gives an empty list, so the build still runs with no AARs.
        List<Path> mainAars = readList(target.resolve("aar-main.txt"));
        List<Path> testAars = new ArrayList<>(readList(target.resolve("aar-test.txt")));
        // An AAR on both lists is unpacked only once, as a main library with its resources, and
        // test-classes gets only the test-only ones.
        testAars.removeAll(mainAars);

        Path aarDir = target.resolve("aar");
        // The stamp is the two lists' string form, so any added, removed or reordered AAR forces a
        // full unpack.
        String stampText = mainAars + "\n" + testAars;
        Path stamp = aarDir.resolve(".stamp");
        // The stamp alone is not enough: if target/classes lost this class file, for example after
        // a clean, the AARs are unpacked again.
        boolean unpacked = Files.exists(stamp) && Files.readString(stamp).equals(stampText)
            && Files.exists(target.resolve("classes/androidx/core/app/ActivityCompat.class"));
        if (!unpacked) {
            // Clearing the whole folder first keeps the resources of libraries that are no longer
            // listed out of the aapt run.
            deleteTree(aarDir);
            for (Path aar : mainAars) unpack(aar, target.resolve("classes"), aarDir, true);
            for (Path aar : testAars) unpack(aar, target.resolve("test-classes"), aarDir, false);
            // The resource edits run only after every AAR is unpacked, because macros defined in
            // one library can be used in another.
            fixLibraryResources(aarDir);
            // deleteTree removed the old stamp, so a failure before this point leaves no stamp and
            // the next run unpacks again.
            Files.writeString(stamp, stampText);
        }

        List<Path> libDirs;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorting keeps the order of the -S folders given to aapt the same from run to run.
            libDirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
        compileResources(framework, libDirs);
        writeTestConfig();
        // Runs on every build; unshade itself returns early when the output is already newer than
        // the input.
        unshade(target.resolve("plugins/kotlin-parcelize-compiler.jar"), target.resolve("plugins/parcelize.jar"));
    }

    // ---------------------------------------------------------------- parcelize

    static final String SHADED = "org/jetbrains/kotlin/com/intellij/";

    /**
     * The Parcelize compiler plugin is published for the embeddable (shaded) compiler; the Maven
     * plugin runs the plain one. Point the plugin's class references back at com/intellij.
     */
    static void unshade(Path in, Path out) throws IOException {
        // Nothing is done when the plugin jar is missing, or when the output was modified after
        // the input, so an unchanged plugin is rewritten only once.
        if (!Files.exists(in) || (Files.exists(out) && Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(in)) > 0)) return;
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in));
             ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
            // Every entry is copied, with class files rewritten and all others byte for byte; only
            // the entry name is carried over to the new jar.
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                byte[] data = zin.readAllBytes();
                if (e.getName().endsWith(".class")) data = unshadeClass(data);
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(data);
                zout.closeEntry();
            }
        }
    }

    /** Rewrites the CONSTANT_Utf8 entries of one class file; nothing else refers to their offsets. */
    static byte[] unshadeClass(byte[] c) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(c.length);
        DataOutputStream out = new DataOutputStream(bytes);
        // Per the class file format: the magic number, the minor and major versions, then the
        // constant pool count, all copied unchanged.
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        // The count is one more than the number of pool slots, since slots are numbered from 1,
        // which is why the loop starts at 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    // readUTF and writeUTF use the same modified UTF-8 with a two-byte length as
                    // Utf8 pool entries, so the length is recomputed after the replace. For
                    // example, org/jetbrains/kotlin/com/intellij/psi/PsiElement becomes
                    // com/intellij/psi/PsiElement, and the dotted form is rewritten the same way.
                    String s = in.readUTF();
                    out.writeUTF(s.replace(SHADED, "com/intellij/").replace(SHADED.replace('/', '.'), "com.intellij."));
                    break;
                }
                case 3: case 4: out.writeInt(in.readInt()); break;
                // Long and Double constants take two pool slots, so the index skips the unused
                // second one.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                // The size of an unknown entry cannot be known, so reading on would misread every
                // later entry.
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        // The count and order of pool entries are unchanged, and the rest of the class refers to
        // them by index, so it is copied as it is.
        in.transferTo(out);
        return bytes.toByteArray();
    }

    static List<Path> readList(Path file) throws IOException {
        if (!Files.exists(file)) return List.of();
        String text = Files.readString(file).trim();
        if (text.isEmpty()) return List.of();
        // Entries are separated by the platform path separator, as in a classpath.
        return Arrays.stream(text.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- AARs

    static void unpack(Path aar, Path classesDir, Path aarDir, boolean withResources) throws IOException {
        // Each AAR's resources go to a folder named after its file name without .aar.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path out = aarDir.resolve(name);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // classes.jar and any jars under libs/ are merged into one classes folder; a class
                // that several jars contain is left as the last one written.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unzipClasses(in, classesDir); }
                } else if (withResources && (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt"))) {
                    Path dest = out.resolve(n);
                    Files.createDirectories(dest.getParent());
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
        }
    }

    static void unzipClasses(InputStream jar, Path dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            // Class files are kept except module-info and the multi-release copies under
            // META-INF/versions; other META-INF files are kept only if they are .kotlin_module
            // files or service registrations; every other file is kept. For example,
            // META-INF/MANIFEST.MF is dropped and META-INF/services/x is kept.
            boolean keep = n.endsWith(".class") ? !n.endsWith("module-info.class") && !n.startsWith("META-INF/versions/")
                : n.startsWith("META-INF/") ? n.endsWith(".kotlin_module") || n.startsWith("META-INF/services/")
                : true;
            if (!keep) continue;
            Path dest = dir.resolve(n);
            Files.createDirectories(dest.getParent());
            // Files.copy reads from the zip stream only up to the end of the current entry.
            Files.copy(zin, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * DOTALL lets a macro body span lines, and the lazy group ends each match at the first closing
     * tag.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    /**
     * Matches a trailing API qualifier on a folder name: values-v31 gives 31 and is deleted,
     * values-night-v8 gives 8 and is kept.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");

    /** The edits that aapt v1 needs in the libraries' resources. */
    static void fixLibraryResources(Path aarDir) throws IOException {
        List<Path> resDirs = new ArrayList<>();
        try (Stream<Path> s = Files.list(aarDir)) {
            for (Path lib : s.filter(Files::isDirectory).collect(Collectors.toList())) {
                Path res = lib.resolve("res");
                if (Files.isDirectory(res)) resDirs.add(res);
            }
        }
        // Qualified folders for API 30 and later (lStar, system colours): Debian's framework lacks them.
        for (Path res : resDirs) {
            try (Stream<Path> s = Files.list(res)) {
                for (Path d : s.collect(Collectors.toList())) {
                    Matcher m = VERSION_QUALIFIER.matcher(d.getFileName().toString());
                    if (m.find() && Integer.parseInt(m.group(1)) >= 30) deleteTree(d);
                }
            }
        }
        // Macros from the values folders of all libraries share one map; a name defined twice
        // keeps the value read last.
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls = new ArrayList<>();
        for (Path res : resDirs) {
            try (Stream<Path> s = Files.walk(res)) {
                s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add);
            }
        }
        for (Path x : xmls) {
            if (!x.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(x));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path x : xmls) {
            String text = Files.readString(x, StandardCharsets.UTF_8);
            String t = text;
            boolean values = x.getParent().getFileName().toString().startsWith("values");
            if (values) {
                // Macro definitions are dropped only after every one has been collected above, and
                // their uses are inlined further down.
                t = MACRO.matcher(t).replaceAll("");
                // With the next line, <id name="a"></id> becomes <item type="id" name="a"></id>
                // and then <item type="id" name="a"/>; a self-closing <id name="a"/> needs only
                // this line.
                t = t.replaceAll("<id\\s+name=", "<item type=\"id\" name=");
                t = t.replaceAll("(<item type=\"id\" name=\"[^\"]*\"\\s*)>\\s*</id>", "$1/>");
                // Redeclared android: attributes lose their format, whichever of name and format
                // comes first.
                t = t.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                t = t.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                // A dimen whose value ends in a percent sign becomes a fraction item: <dimen
                // name="w">50%</dimen> turns into <item name="w" type="dimen"
                // format="fraction">50%</item>.
                t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // The values files then point at the local lStar attribute that the placeholder
                // folder below declares.
                t = t.replace("name=\"android:lStar\"", "name=\"lStar\"");
            } else {
                // Outside values, every id reference becomes a declaration, so an id used in a
                // layout but defined nowhere still gets created.
                t = t.replaceAll("\"@id/", "\"@+id/");
                t = t.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            }
            if (t.contains("@macro/")) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(sb);
                t = sb.toString();
            }
            // Only changed files are written back.
            if (!t.equals(text)) Files.writeString(x, t, StandardCharsets.UTF_8);
        }
        // The placeholder attribute that stands for android:lStar.
        Path extra = aarDir.resolve("zz-placeholders/res/values/attrs.xml");
        // The placeholder folder sits under target/aar, so it is one of the -S folders passed to
        // aapt; having no manifest or R.txt, it gets no R class of its own.
        Files.createDirectories(extra.getParent());
        Files.writeString(extra, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n    <attr name=\"lStar\" format=\"float\"/>\n</resources>\n");
    }

    // ---------------------------------------------------------------- aapt

    static void compileResources(String framework, List<Path> libDirs) throws Exception {
        // The early return below needs resources.ap_ and the app's R.class, and the archive must
        // be newer than the app's res, assets, manifest and the AAR stamp that main has written by
        // now.
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");
        Path gen = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.ap_");
        Path symbols = target.resolve("r-txt");
        long newest = Math.max(newestTime(appRes), Math.max(newestTime(assets), Files.getLastModifiedTime(manifest).toMillis()));
        newest = Math.max(newest, Files.getLastModifiedTime(target.resolve("aar/.stamp")).toMillis());
        if (Files.exists(apk) && Files.exists(target.resolve("classes/ru/wb/go/R.class"))
            && Files.getLastModifiedTime(apk).toMillis() > newest) return;

        // Stage the app's resources: navigation graphs as res/xml (aapt v1 has no navigation type).
        Path staged = target.resolve("app-res");
        // The staging folder is rebuilt from scratch, so deleted app resources do not linger.
        deleteTree(staged);
        Set<String> graphs = new TreeSet<>();
        if (Files.isDirectory(appRes)) {
            try (Stream<Path> s = Files.walk(appRes)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path rel = appRes.relativize(p);
                    String dir = rel.getName(0).toString();
                    boolean nav = dir.startsWith("navigation");
                    if (nav) {
                        // navigation/main.xml is staged as xml/main.xml and
                        // navigation-land/main.xml as xml-land/main.xml, and the graph's name main
                        // is recorded for R.navigation.
                        rel = Paths.get(dir.replaceFirst("navigation", "xml")).resolve(rel.subpath(1, rel.getNameCount()));
                        graphs.add(p.getFileName().toString().replaceAll("\\.xml$", ""));
                    }
                    Path dest = staged.resolve(rel);
                    Files.createDirectories(dest.getParent());
                    if (p.toString().endsWith(".xml")) {
                        // References to graphs from any xml file follow them to their new xml
                        // type.
                        String t = Files.readString(p, StandardCharsets.UTF_8).replace("@navigation/", "@xml/");
                        // Values files are left out because they hold definitions, not the
                        // layout-style references rewritten elsewhere.
                        if (!dir.startsWith("values")) t = t.replaceAll("\"@id/", "\"@+id/");
                        Files.writeString(dest, t, StandardCharsets.UTF_8);
                    } else {
                        Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        // The staged folder exists even when the app has no res, since it is always passed to aapt
        // with -S.
        Files.createDirectories(staged);

        // Both output folders are emptied so R sources and symbols of packages no longer built do
        // not survive.
        deleteTree(gen);
        Files.createDirectories(gen);
        deleteTree(symbols);
        Files.createDirectories(symbols);
        // -m puts each R.java in its package folder under -J, --auto-add-overlay lets later -S
        // folders add resources, and --output-text-symbols writes R.txt, which readSymbols reads
        // below.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
            "--no-version-vectors", "-M", manifest.toString(), "-I", framework, "-J", gen.toString(),
            "-F", apk.toString(), "--output-text-symbols", symbols.toString(),
            "--extra-packages", String.join(":", PROJECT_PACKAGES)));
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.add("-S"); cmd.add(staged.toString());
        for (Path lib : libDirs) {
            Path res = lib.resolve("res");
            if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
        }
        // Errors are merged into the output, which is read fully before waitFor so a full pipe
        // cannot block aapt, and it is printed only when aapt fails.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed");
        }

        Map<String, String> finalIds = readSymbols(symbols.resolve("R.txt"));
        // R.navigation: the graphs under their own type, as the code names them.
        for (String pkg : concat(new String[]{"ru.wb.go"}, PROJECT_PACKAGES)) {
            Path r = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            if (!Files.exists(r) || graphs.isEmpty()) continue;
            StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
            for (String g : graphs) nav.append("        public static final int ").append(g).append("=").append(finalIds.get("int xml " + g)).append(";\n");
            nav.append("    }\n");
            String t = Files.readString(r);
            // The new class goes before the last closing brace, the one that ends class R.
            int end = t.lastIndexOf('}');
            Files.writeString(r, t.substring(0, end) + nav + "}\n");
        }
        // Library R classes need aapt's final ids, so they are written only now, and all R sources
        // are compiled afterwards.
        writeLibraryRs(libDirs, finalIds, gen);
        compileRs(gen);
    }

    /** R classes change only with the resources: compiled here once into target/classes. */
    static void compileRs(Path gen) throws IOException {
        List<String> files;
        try (Stream<Path> s = Files.walk(gen)) {
            files = s.filter(p -> p.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList());
        }
        // -implicit:none writes class files only for the listed sources and -proc:none skips
        // annotation processing; the output goes straight into target/classes.
        List<String> args = new ArrayList<>(List.of("-nowarn", "-implicit:none", "-proc:none", "--release", "17",
            "-d", target.resolve("classes").toString()));
        args.addAll(files);
        int rc = javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0]));
        if (rc != 0) throw new IllegalStateException("javac of R failed");
    }

    static String[] concat(String[] a, String[] b) {
        String[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    /** "int string app_name" → "0x7f...", "int[] styleable X" → "{ ... }". */
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // Splitting into at most four parts keeps a styleable array whole: "int[] styleable X
            // { 0x1, 0x2 }" gives the key "int[] styleable X" and the value "{ 0x1, 0x2 }".
            String[] parts = line.split(" ", 4);
            if (parts.length < 4) continue;
            ids.put(parts[0] + " " + parts[1] + " " + parts[2], parts[3]);
        }
        return ids;
    }

    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    static void writeLibraryRs(List<Path> libDirs, Map<String, String> finalIds, Path gen) throws IOException {
        // aapt has already written the R of ru.wb.go and each project package, so those packages
        // are skipped here.
        Set<String> own = new HashSet<>(Arrays.asList(PROJECT_PACKAGES));
        own.add("ru.wb.go");
        Map<String, TreeMap<String, TreeSet<String>>> byPackage = new TreeMap<>();
        for (Path lib : libDirs) {
            Path manifest = lib.resolve("AndroidManifest.xml"), rTxt = lib.resolve("R.txt");
            if (!Files.exists(manifest) || !Files.exists(rTxt)) continue;
            Matcher m = PACKAGE.matcher(Files.readString(manifest));
            // A manifest with no package attribute, or one of the project's own packages, gives no
            // library R.
            if (!m.find() || own.contains(m.group(1))) continue;
            // Libraries that share a package are merged into a single R class.
            TreeMap<String, TreeSet<String>> types = byPackage.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String line : Files.readAllLines(rTxt)) {
                String[] parts = line.split(" ", 4);
                if (parts.length < 3) continue;
                // Only the kind and name of each entry are kept, grouped by type; the library's
                // own ids are replaced by aapt's final ones below.
                types.computeIfAbsent(parts[1], k -> new TreeSet<>()).add(parts[0] + " " + parts[2]);
            }
        }
        for (Map.Entry<String, TreeMap<String, TreeSet<String>>> pkg : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("/* Written by tools/PrepareAndroid.java from the library's R.txt. */\npackage ")
                .append(pkg.getKey()).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeSet<String>> type : pkg.getValue().entrySet()) {
                sb.append("    public static final class ").append(type.getKey()).append(" {\n");
                for (String entry : type.getValue()) {
                    String[] kn = entry.split(" ");
                    String value = finalIds.get(kn[0] + " " + type.getKey() + " " + kn[1]);
                    // Since the values files were rewritten to use lStar, aapt lists an index such
                    // as X_android_lStar as X_lStar, so that name is tried next.
                    if (value == null && kn[1].endsWith("_android_lStar")) {
                        value = finalIds.get(kn[0] + " " + type.getKey() + " " + kn[1].replace("_android_lStar", "_lStar"));
                    }
                    // Entries that aapt did not produce, such as those from deleted folders for
                    // API 30 and later, are left out of the class.
                    if (value == null) continue;
                    // An array value such as "{ 0x1, 0x2 }" needs new int[] in front to be a valid
                    // field initializer.
                    if (kn[0].equals("int[]")) value = "new int[] " + value;
                    sb.append("        public static ").append(kn[0].equals("int[]") ? "final int[] " : "final int ")
                        .append(kn[1]).append(" = ").append(value).append(";\n");
                }
                sb.append("    }\n");
            }
            sb.append("}\n");
            Path out = gen.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
    }

    /**
     * Robolectric reads this file from the test classpath to find the manifest, assets, compiled
     * resources and the app's R package; it is written on every run with absolute paths.
     */
    static void writeTestConfig() throws IOException {
        Path dir = target.resolve("test-classes/com/android/tools");
        Files.createDirectories(dir);
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
        p.setProperty("android_merged_assets", base.resolve("src/main/assets").toString());
        p.setProperty("android_resource_apk", target.resolve("resources.ap_").toString());
        p.setProperty("android_custom_package", "ru.wb.go");
        try (Writer w = Files.newBufferedWriter(dir.resolve("test_config.properties"))) {
            p.store(w, "Written by tools/PrepareAndroid.java");
        }
    }

    // ---------------------------------------------------------------- files

    static long newestTime(Path dir) throws IOException {
        // A missing folder counts as time 0, so it never makes the resources look stale; the walk
        // includes the folder itself.
        if (!Files.exists(dir)) return 0;
        try (Stream<Path> s = Files.walk(dir)) {
            return s.mapToLong(p -> p.toFile().lastModified()).max().orElse(0);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each entry before its parent folder, so every folder is empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
