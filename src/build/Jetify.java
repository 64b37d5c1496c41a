/*
 * Rewrites compiled classes so that references to the support types in MAP, and to anything under
 * android/support/annotation/, point at their androidx-era locations. main gathers class bytes
 * from directories or from a jar and passes each through jetify, which streams the class through
 * ASM's ClassRemapper driven by REMAPPER. REMAPPER uses jetifyName for both internal names and
 * string constants, and a null from jetifyName means the original is kept.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * What the Android build's Jetifier does for a library written against the old support library:
 * rewrites the support classes it names (and their names in string constants) to their androidx
 * counterparts. ARouter 1.5.2 (api and annotation processor) and SmartRefreshLayout 2.1.0 need it.
 * Usage: java -cp asm.jar:asm-commons.jar Jetify.java DIR... | IN.jar OUT.jar
 */
public class Jetify {
    /** Support-library types these libraries name, and where androidx keeps them (inner classes follow). */
    static final Map<String, String> MAP = new HashMap<>();
    static {
        // Keys are outer-class names only; jetifyName splits nested names at '$', so inner classes
        // need no entries of their own.
        MAP.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        MAP.put("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity");
        MAP.put("android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager");
        MAP.put("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat");
        MAP.put("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat");
        MAP.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        MAP.put("android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild");
        MAP.put("android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper");
        MAP.put("android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent");
        MAP.put("android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper");
        MAP.put("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView");
        MAP.put("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat");
        MAP.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        MAP.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        MAP.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        MAP.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        MAP.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
    }

    /**
     * Example: android/support/v7/widget/RecyclerView$ViewHolder splits at the first '$'. The
     * outer part maps to androidx/recyclerview/widget/RecyclerView, and $ViewHolder is appended
     * back. The annotation package is rewritten by prefix, so every class under it maps.
     */
    static String jetifyName(String name) {
        if (name.startsWith("android/support/annotation/")) {
            return "androidx/annotation/" + name.substring("android/support/annotation/".length());
        }
        int inner = name.indexOf('$');
        String outer = inner < 0 ? name : name.substring(0, inner);
        String mapped = MAP.get(outer);
        return mapped == null ? null : mapped + (inner < 0 ? "" : name.substring(inner));
    }

    static final Remapper REMAPPER = new Remapper() {
        @Override
        public String map(String internalName) {
            String mapped = jetifyName(internalName);
            return mapped == null ? internalName : mapped;
        }

        @Override
        public Object mapValue(Object value) {
            if (value instanceof String) {
                // String constants hold dotted names, so the lookup is done in slash form and the
                // result is turned back: "android.support.v4.app.Fragment" becomes
                // "androidx.fragment.app.Fragment", while an unmapped string falls through
                // unchanged.
                String mapped = jetifyName(((String) value).replace('.', '/'));
                if (mapped != null) return mapped.replace('/', '.');
            }
            // Other constants go to the default handling, which remaps Type and Handle values
            // through map.
            return super.mapValue(value);
        }
    };

    static byte[] jetify(byte[] in) {
        ClassReader reader = new ClassReader(in);
        ClassWriter writer = new ClassWriter(0);
        reader.accept(new ClassRemapper(writer, REMAPPER), 0);
        return writer.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        // The first argument picks the mode. If it does not end in .jar, every argument is a
        // directory whose classes are rewritten in place; otherwise args[0] is the input jar and
        // args[1] the output. With no arguments, args[0] throws.
        if (!args[0].endsWith(".jar")) {
            for (String dir : args) {
                List<Path> classes;
                try (Stream<Path> s = Files.walk(Paths.get(dir))) {
                    // Paths are collected first so the walk stream is closed before any file is
                    // rewritten.
                    classes = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
                }
                for (Path p : classes) Files.write(p, jetify(Files.readAllBytes(p)));
            }
            return;
        }
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(Paths.get(args[0])));
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(Paths.get(args[1])))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                // A fresh entry carrying only the name lets ZipOutputStream compute size and CRC
                // itself, since a rewritten class no longer matches the input entry's values;
                // non-class entries are copied byte for byte.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(e.getName().endsWith(".class") ? jetify(data) : data);
                out.closeEntry();
            }
        }
    }
}
