/*
 * Turns the resource tree into plain resources plus Java binding sources. main walks every file in
 * sorted order and copies it unchanged, except layouts rooted at `<layout>`, which it keeps as DOM
 * documents. After that first pass it runs parse on each of those documents. parse rewrites the
 * DOM in place into a plain layout and collects a Layout model; writeXml then saves the rewritten
 * tree. From the models, bindingClass and implClass emit the per-layout classes, and brClass and
 * tagsClass emit the shared lookups. The root tag that parse writes, `layout/<name>_0`, is the
 * same key that tagsClass puts in its map, so the two must change together.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The data-binding step of the build, as the Android toolchain does it (run in generate-sources:
 * {@code java buildtools/DataBindingGenerator.java <res> <out-res> <out-src>}).
 *
 * <p>It copies the resources to out-res. Each layout whose root is {@code <layout>} is written
 * there as a plain layout for aapt: the wrapper and {@code <data>} are dropped, binding
 * expressions are taken out, the root gets {@code android:tag="layout/<name>_0"} and a view that
 * carries an expression but no id gets {@code android:tag="binding_<n>"}. For each such layout it
 * writes {@code databinding.<Name>Binding} (a field per view with an id, a setter and getter per
 * variable, {@code inflate} and {@code bind}) and {@code databinding.<Name>BindingImpl}, which
 * applies the expressions. It also writes the variable ids ({@code databinding.BR}), the tag to
 * layout id lookup ({@code databinding.LayoutTags}), {@code androidx.databinding.DataBinderMapperImpl},
 * the mapper that DataBindingUtil loads, which adds the app's own mapper, and the (empty)
 * {@code androidx.databinding.DataBindingComponent}.
 *
 * <p>Expressions are Java expressions over the layout's variables, evaluated null-safe (a null
 * on the way gives the attribute's empty value). Supported: {@code android:text},
 * {@code android:visibility}, {@code android:enabled}, {@code android:checked},
 * {@code android:selected}, {@code android:src} (a drawable resource id), and
 * {@code android:onClick} as a method reference ({@code @{handler::onClick}}) or a lambda.
 * {@code live(x)} in an expression reads the LiveData x and observes it (with the binding's
 * lifecycle owner set), so the views follow its value. On an {@code <include>} with an id,
 * {@code bind:var="@{expr}"} hands the value to the included binding's variable.
 */
public class DataBindingGenerator {
    /**
     * Package whose R class every generated source imports for layout and view ids.
     */
    static final String APP_PACKAGE = "com.panchang.gujaraticalender";
    /**
     * The generated androidx mapper instantiates this class by its full name, so the class must
     * exist when the generated sources compile.
     */
    static final String APP_MAPPER = "com.bravalia.hindicalender.DataBinderMapperImpl";
    /**
     * Matches a whole attribute value of the form `@{…}` or `@={…}`, and group 1 is the inside;
     * for example `@{vm.title}` gives `vm.title`. DOTALL lets an expression span lines. The two
     * forms are read the same way.
     */
    static final Pattern EXPR = Pattern.compile("^@=?\\{(.*)\\}$", Pattern.DOTALL);

    /** attribute -> { setter, type the value is cast to, value when the expression gives null } */
    static final Map<String, String[]> SETTERS = Map.of(
            "text", new String[]{"setText", "CharSequence", "null"},
            "visibility", new String[]{"setVisibility", "Integer", "android.view.View.VISIBLE"},
            "enabled", new String[]{"setEnabled", "Boolean", "false"},
            "checked", new String[]{"setChecked", "Boolean", "false"},
            "selected", new String[]{"setSelected", "Boolean", "false"},
            "src", new String[]{"setImageResource", "Integer", "0"});

    /**
     * A view the binding reaches in one of two ways: by id (id, field, type), or, for a view with
     * an expression but no id, by tag (tag, field, type). For an `<include>`, include is true when
     * the included layout is itself a binding layout.
     */
    static class ViewRef {
        String field, type, id, tag;
        boolean include;
    }

    /**
     * One expression to apply. attr is either the attribute's local name, such as `text`, or the
     * full `bind:<variable>` on an include; view is the Java expression that reaches the target
     * view.
     */
    static class Binding {
        String view; // field name, or "getRoot()" for a root without id
        String attr, expr;
    }

    /**
     * The model of one binding layout. variables is a LinkedHashMap, so fields, setters and
     * setVariable branches come out in declaration order. views holds the id'd views, which become
     * public fields; tagged holds the tag-found views, which become private Impl fields.
     */
    static class Layout {
        String name, className;
        Map<String, String> variables = new LinkedHashMap<>();
        List<String> imports = new ArrayList<>();
        List<ViewRef> views = new ArrayList<>();
        List<ViewRef> tagged = new ArrayList<>();
        List<Binding> bindings = new ArrayList<>();
    }

    /**
     * The arguments are the source res directory, the output res directory and the output source
     * root, in that order.
     */
    public static void main(String[] args) throws Exception {
        Path res = Path.of(args[0]), outRes = Path.of(args[1]), outSrc = Path.of(args[2]);
        // Both outputs are cleared first, so a resource or layout deleted from the source leaves
        // no stale copy or class behind.
        deleteTree(outRes);
        deleteTree(outSrc.resolve("databinding"));
        // TreeMaps keep layouts, and so the generated files and LayoutTags entries, in name order
        // from run to run.
        Map<String, Layout> layouts = new TreeMap<>();
        Map<String, Document> docs = new TreeMap<>();
        Map<String, Path> targets = new TreeMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).sorted().toList();
        }
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        for (Path p : files) {
            // The relative path is resolved as a string, so the target keeps the same
            // subdirectory, for example `layout-land/x.xml`.
            Path target = outRes.resolve(res.relativize(p).toString());
            Files.createDirectories(target.getParent());
            // The parent directory's name decides, so qualified folders such as `layout-land` or
            // `layout-v21` count as layout folders too.
            String dir = p.getParent().getFileName().toString();
            String file = p.getFileName().toString();
            if (dir.startsWith("layout") && file.endsWith(".xml")) {
                Document doc = f.newDocumentBuilder().parse(p.toFile());
                if (doc.getDocumentElement().getTagName().equals("layout")) {
                    String name = file.substring(0, file.length() - 4);
                    // The binding class is named from the file name alone, so two qualified
                    // variants of one binding layout would generate the same class; the second is
                    // rejected.
                    if (docs.containsKey(name)) throw new IllegalStateException("one variant per binding layout: " + p);
                    docs.put(name, doc);
                    targets.put(name, target);
                    // A binding layout is not copied here; writeXml writes its rewritten form
                    // later to the same target.
                    continue;
                }
            }
            Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
        }
        for (Map.Entry<String, Document> e : docs.entrySet()) {
            // The first loop has collected every binding layout name, so parse can tell included
            // binding layouts from plain ones. parse must run before writeXml because it rewrites
            // the document that writeXml saves.
            layouts.put(e.getKey(), parse(e.getKey(), e.getValue(), docs.keySet()));
            writeXml(e.getValue(), targets.get(e.getKey()));
        }
        TreeSet<String> variables = new TreeSet<>();
        // BR ids are taken from the union of all layouts' variable names, so a name used in two
        // layouts gets one shared id.
        for (Layout l : layouts.values()) variables.addAll(l.variables.keySet());
        Path pkg = outSrc.resolve("databinding");
        Files.createDirectories(pkg);
        for (Layout l : layouts.values()) {
            Files.writeString(pkg.resolve(l.className + ".java"), bindingClass(l));
            Files.writeString(pkg.resolve(l.className + "Impl.java"), implClass(l));
        }
        Files.writeString(pkg.resolve("BR.java"), brClass(variables));
        Files.writeString(pkg.resolve("LayoutTags.java"), tagsClass(layouts.keySet()));
        Path mapper = outSrc.resolve("androidx/databinding");
        Files.createDirectories(mapper);
        // The generated mapper's constructor registers the app mapper through
        // MergedDataBinderMapper.addMapper.
        Files.writeString(mapper.resolve("DataBinderMapperImpl.java"),
                "package androidx.databinding;\n\n"
                        + "/** Generated: the mapper that DataBindingUtil loads; it adds the app's mapper and, through it, the libraries'. */\n"
                        + "public class DataBinderMapperImpl extends MergedDataBinderMapper {\n"
                        + "    public DataBinderMapperImpl() {\n"
                        + "        addMapper(new " + APP_MAPPER + "());\n"
                        + "    }\n}\n");
        Files.writeString(mapper.resolve("DataBindingComponent.java"),
                "package androidx.databinding;\n\n"
                        + "/** Generated: the app declares no instance binding adapters, so the component has no members. */\n"
                        + "public interface DataBindingComponent {\n}\n");
    }

    /**
     * Sorting the paths in reverse puts every child before its parent, because a path compares
     * greater than its own prefix; for example `out/a/b.xml` is deleted before `out/a`. A path
     * that does not exist is left alone.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted((a, b) -> b.compareTo(a)).toList()) Files.delete(q);
        }
    }

    /**
     * Drops each underscore and upper-cases the letter after it; the first letter is upper-cased
     * only when upperFirst is set. For example, `tv_post_title` with false gives `tvPostTitle`,
     * and `item_post` with true gives `ItemPost`. A trailing underscore simply disappears.
     */
    static String camel(String s, boolean upperFirst) {
        StringBuilder b = new StringBuilder();
        boolean up = upperFirst;
        for (char c : s.toCharArray()) {
            if (c == '_') { up = true; continue; }
            b.append(up ? Character.toUpperCase(c) : c);
            up = false;
        }
        return b.toString();
    }

    /**
     * Gives the fully qualified class for a view element, which the generated field declarations
     * use. `<view class="…">` uses its class attribute, and a name containing a dot is returned as
     * it is. The listed names go to android.view, WebView goes to android.webkit, and everything
     * else goes to android.widget; for example `TextView` becomes `android.widget.TextView`.
     */
    static String viewClass(Element e) {
        String t = e.getTagName();
        if (t.equals("view")) t = e.getAttribute("class");
        if (t.contains(".")) return t;
        switch (t) {
            case "View": case "ViewGroup": case "ViewStub": case "SurfaceView": case "TextureView":
                return "android.view." + t;
            case "WebView":
                return "android.webkit.WebView";
            default:
                return "android.widget." + t;
        }
    }

    /**
     * Reads `<data>` into variables and imports, and requires exactly one other child element,
     * which becomes the root view. It then moves the `<layout>` element's xmlns declarations onto
     * that root and makes the root the document element. Finally it walks the tree to pull out the
     * expressions.
     */
    static Layout parse(String name, Document doc, java.util.Set<String> bindingLayouts) {
        Layout l = new Layout();
        l.name = name;
        l.className = camel(name, true) + "Binding";
        Element layout = doc.getDocumentElement();
        Element root = null;
        for (Node n = layout.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            Element c = (Element) n;
            if (c.getTagName().equals("data")) {
                for (Node d = c.getFirstChild(); d != null; d = d.getNextSibling()) {
                    if (!(d instanceof Element)) continue;
                    Element v = (Element) d;
                    // `$` is replaced so a nested type in `a.B$C` form becomes `a.B.C`, which is
                    // valid in Java source.
                    if (v.getTagName().equals("variable")) l.variables.put(v.getAttribute("name"), v.getAttribute("type").replace('$', '.'));
                    if (v.getTagName().equals("import")) l.imports.add(v.getAttribute("type"));
                }
            } else if (root == null) {
                root = c;
            } else {
                throw new IllegalStateException(name + ": a binding layout has one root view");
            }
        }
        if (root == null) throw new IllegalStateException(name + ": no root view");
        NamedNodeMap ns = layout.getAttributes();
        for (int i = 0; i < ns.getLength(); i++) {
            Attr a = (Attr) ns.item(i);
            // Without these declarations the root would lose its prefix bindings, such as
            // `android:`, once `<layout>` is removed.
            if (a.getName().startsWith("xmlns")) root.setAttribute(a.getName(), a.getValue());
        }
        // The root is detached from `<layout>` before `<layout>` leaves the document, because a
        // Document holds a single element child at a time.
        layout.removeChild(root);
        doc.removeChild(layout);
        doc.appendChild(root);
        // A one-element array lets the recursive walk share one counter, so tagged views are
        // numbered from 1 across the whole layout.
        int[] counter = {1};
        walk(l, root, true, counter, bindingLayouts);
        // Set after the walk; walk never tags the root, so this tag is the one LayoutTags maps
        // back to the layout id.
        root.setAttribute("android:tag", "layout/" + name + "_0");
        return l;
    }

    /**
     * Handles one element and then recurses into its children in document order. Expression
     * attributes are removed from the element and turned into Bindings. Id'd views become
     * ViewRefs, and id-less views that carry expressions get a `binding_<n>` tag.
     */
    static void walk(Layout l, Element e, boolean isRoot, int[] counter, java.util.Set<String> bindingLayouts) {
        String tagName = e.getTagName();
        // `<requestFocus>` and `<tag>` are not views; they and their subtrees are left as they
        // are.
        if (tagName.equals("requestFocus") || tagName.equals("tag")) return;
        List<String[]> exprs = new ArrayList<>();
        NamedNodeMap attrs = e.getAttributes();
        // The loop walks backwards because removeAttribute shrinks the NamedNodeMap, and the
        // indices still to be read stay valid that way. Inserting at index 0 restores the forward
        // order in exprs.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            Matcher m = EXPR.matcher(a.getValue().trim());
            if (m.matches()) {
                exprs.add(0, new String[]{a.getName(), m.group(1).trim()});
                e.removeAttribute(a.getName());
            }
        }
        String id = e.getAttribute("android:id");
        // `@+id/tv_title` becomes `tv_title`; an element without android:id has no id here.
        id = id.isEmpty() ? null : id.substring(id.indexOf('/') + 1);
        String viewField = null, type = null;
        if (tagName.equals("include")) {
            String inc = e.getAttribute("layout");
            // `@layout/item_header` becomes `item_header`, which is then looked up among the
            // binding layouts.
            inc = inc.substring(inc.indexOf('/') + 1);
            if (id != null) {
                ViewRef v = new ViewRef();
                v.id = id;
                v.field = camel(id, false);
                v.include = bindingLayouts.contains(inc);
                // An included binding layout is exposed as its binding class, which the
                // constructor creates with bind; a plain include is exposed as a View.
                v.type = v.include ? camel(inc, true) + "Binding" : "android.view.View";
                l.views.add(v);
            }
            for (String[] x : exprs) {
                // bind:var="@{expr}" hands a value to a variable of the included binding
                if (id == null || !x[0].startsWith("bind:")) throw new IllegalStateException(l.name + ": on <include> only bind:<variable> with an id");
                Binding b = new Binding();
                b.view = camel(id, false);
                // The full `bind:<variable>` name is kept, and executeBindings recognises these
                // bindings by that prefix.
                b.attr = x[0];
                b.expr = x[1];
                l.bindings.add(b);
            }
            // The children of an `<include>` are not walked.
            return;
        }
        // `<fragment>` and `<merge>` get no view class or field, but their children are still
        // walked.
        if (!tagName.equals("fragment") && !tagName.equals("merge")) {
            type = viewClass(e);
            if (id != null) {
                ViewRef v = new ViewRef();
                v.id = id;
                v.field = camel(id, false);
                v.type = type;
                l.views.add(v);
                viewField = v.field;
            } else if (!exprs.isEmpty()) {
                // The root needs no tag or field: it is reached through getRoot(), cast to its
                // class.
                if (isRoot) {
                    viewField = "((" + type + ") getRoot())";
                } else {
                    ViewRef v = new ViewRef();
                    v.tag = "binding_" + counter[0]++;
                    // `binding_3` gives `mboundView3`; substring(8) skips the `binding_` prefix.
                    v.field = "mboundView" + v.tag.substring(8);
                    v.type = type;
                    // The tag is written into the output XML so that the Impl constructor can find
                    // the view with findViewWithTag.
                    e.setAttribute("android:tag", v.tag);
                    l.tagged.add(v);
                    viewField = v.field;
                }
            }
        }
        for (String[] x : exprs) {
            Binding b = new Binding();
            b.view = viewField;
            // `android:text` becomes `text`; a name without a prefix stays whole, since indexOf
            // returns -1.
            b.attr = x[0].substring(x[0].indexOf(':') + 1);
            b.expr = x[1];
            // Any attribute without a setter entry, other than onClick, stops the build.
            if (!b.attr.equals("onClick") && !SETTERS.containsKey(b.attr)) {
                throw new IllegalStateException(l.name + ": no support for binding " + x[0]);
            }
            l.bindings.add(b);
        }
        // Children are walked after this element's bindings are added, so bindings keep document
        // order; implClass numbers live() calls in that order.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) walk(l, (Element) n, false, counter, bindingLayouts);
        }
    }

    /**
     * An identity transform serialises the rewritten DOM as UTF-8 at the same relative path it was
     * read from.
     */
    static void writeXml(Document doc, Path out) throws Exception {
        Files.createDirectories(out.getParent());
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        t.transform(new DOMSource(doc), new StreamResult(out.toFile()));
    }

    /**
     * The imports both generated classes need: the platform view types, the databinding base
     * types, the app's R class, and the types the layout's `<import>` elements name.
     */
    static String header(Layout l) {
        StringBuilder b = new StringBuilder("package databinding;\n\n");
        b.append("import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n");
        b.append("import androidx.databinding.DataBindingComponent;\nimport androidx.databinding.DataBindingUtil;\nimport androidx.databinding.ViewDataBinding;\n");
        b.append("import ").append(APP_PACKAGE).append(".R;\n");
        for (String i : l.imports) b.append("import ").append(i).append(";\n");
        return b.append("\n").toString();
    }

    /**
     * Emits the abstract base class. Each id'd view becomes a public final field found by R.id in
     * the constructor, and each variable becomes a protected `m<Name>` field with a getter. The
     * setters are abstract; implClass implements them.
     */
    static String bindingClass(Layout l) {
        StringBuilder b = new StringBuilder(header(l));
        b.append("/** Generated from layout/").append(l.name).append(".xml. */\n");
        b.append("public abstract class ").append(l.className).append(" extends ViewDataBinding {\n");
        for (ViewRef v : l.views) b.append("    public final ").append(v.type).append(' ').append(v.field).append(";\n");
        for (Map.Entry<String, String> v : l.variables.entrySet()) {
            b.append("    protected ").append(v.getValue()).append(" m").append(camel(v.getKey(), true)).append(";\n");
        }
        // localFieldCount is handed to ViewDataBinding unchanged; implClass passes the number of
        // live() calls here.
        b.append("\n    protected ").append(l.className).append("(Object bindingComponent, View root, int localFieldCount) {\n");
        b.append("        super(bindingComponent, root, localFieldCount);\n");
        for (ViewRef v : l.views) {
            if (v.include) {
                b.append("        View ").append(v.field).append("Root = root.findViewById(R.id.").append(v.id).append(");\n");
                // The included binding is created over the include's root; if that id is absent
                // from the inflated view, the field stays null.
                b.append("        this.").append(v.field).append(" = ").append(v.field).append("Root == null ? null : ")
                        .append(v.type).append(".bind(").append(v.field).append("Root);\n");
            } else {
                b.append("        this.").append(v.field).append(" = root.findViewById(R.id.").append(v.id).append(");\n");
            }
        }
        b.append("    }\n");
        for (Map.Entry<String, String> v : l.variables.entrySet()) {
            String n = camel(v.getKey(), true);
            b.append("\n    public abstract void set").append(n).append('(').append(v.getValue()).append(" value);\n");
            b.append("\n    public ").append(v.getValue()).append(" get").append(n).append("() {\n        return m").append(n).append(";\n    }\n");
        }
        String c = l.className;
        b.append("\n    public static ").append(c).append(" inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {\n");
        b.append("        return DataBindingUtil.inflate(inflater, R.layout.").append(l.name).append(", parent, attachToParent);\n    }\n");
        b.append("\n    public static ").append(c).append(" inflate(LayoutInflater inflater) {\n");
        b.append("        return inflate(inflater, null, false);\n    }\n");
        b.append("\n    public static ").append(c).append(" bind(View view) {\n");
        // ViewDataBinding.bind returns the base type, so the result is cast to this layout's
        // class.
        b.append("        return (").append(c).append(") ViewDataBinding.bind((DataBindingComponent) null, view, R.layout.").append(l.name).append(");\n    }\n");
        return b.append("}\n").toString();
    }

    /** Replaces the variables in an expression by the fields that hold them. */
    static String fields(Layout l, String expr) {
        StringBuilder out = new StringBuilder();
        // The pattern has three alternatives: a double-quoted string, a single-quoted char, or an
        // identifier not preceded by `.` or a word character. Quoted text and member names after a
        // dot are copied unchanged. With variable vm, `vm.name + "vm"` becomes `mVm.name + "vm"`.
        Matcher m = Pattern.compile("\"(?:[^\"\\\\]|\\\\.)*\"|'(?:[^'\\\\]|\\\\.)*'|(?<![.\\w])([A-Za-z_]\\w*)").matcher(expr);
        while (m.find()) {
            String id = m.group(1);
            String rep = id != null && l.variables.containsKey(id) ? "m" + camel(id, true) : m.group();
            // quoteReplacement makes `$` and `\` in the replacement literal.
            m.appendReplacement(out, Matcher.quoteReplacement(rep));
        }
        m.appendTail(out);
        return out.toString();
    }

    /**
     * Emits the concrete class. Its constructor resolves the tagged views and attaches the click
     * listeners. executeBindings re-evaluates every other expression whenever a setter,
     * invalidateAll or an observed LiveData has marked it dirty.
     */
    static String implClass(Layout l) {
        String c = l.className + "Impl";
        StringBuilder b = new StringBuilder(header(l));
        b.append("/** Generated from layout/").append(l.name).append(".xml: applies its binding expressions. */\n");
        b.append("public class ").append(c).append(" extends ").append(l.className).append(" {\n");
        // Only tagged views are private to Impl; id'd views are already fields of the base class.
        for (ViewRef v : l.tagged) b.append("    private final ").append(v.type).append(' ').append(v.field).append(";\n");
        b.append("    private boolean dirty = true;\n\n");
        int[] live = {0};
        for (Binding x : l.bindings) {
            // Each `live(` gets its own local field id, counted from 0 across all the layout's
            // bindings, and the total becomes localFieldCount. For example, `live(a) + live(b)`
            // becomes `live(0, a) + live(1, b)`. The `\b` keeps `alive(` from matching.
            // Binding.expr is rewritten in place.
            Matcher m = Pattern.compile("\\blive\\(").matcher(x.expr);
            StringBuilder e = new StringBuilder();
            while (m.find()) m.appendReplacement(e, "live(" + live[0]++ + ", ");
            m.appendTail(e);
            x.expr = e.toString();
        }
        b.append("    public ").append(c).append("(DataBindingComponent bindingComponent, View root) {\n");
        b.append("        super(bindingComponent, root, ").append(live[0]).append(");\n");
        for (ViewRef v : l.tagged) {
            // The tags were only needed to find these views, so they are cleared once the views
            // are held in fields.
            b.append("        this.").append(v.field).append(" = root.findViewWithTag(\"").append(v.tag).append("\");\n");
            b.append("        this.").append(v.field).append(".setTag(null);\n");
        }
        b.append("        root.setTag(null);\n");
        // Click listeners are attached once, here; their bodies read the variable fields at click
        // time, so later setter calls take effect without a rebind.
        for (Binding x : l.bindings) {
            if (!x.attr.equals("onClick")) continue;
            String ref = x.expr;
            int sep = ref.indexOf("::");
            String body;
            // Method reference: `handler::onClick` gives `if (mHandler != null)
            // mHandler.onClick(view);`. The check sep > 0 requires something before the `::`.
            if (sep > 0) {
                String target = fields(l, ref.substring(0, sep).trim());
                body = "if (" + target + " != null) " + target + "." + ref.substring(sep + 2).trim() + "(view);";
            } else {
                int arrow = ref.indexOf("->");
                // Lambda: `(v) -> vm.open(v)` gives the parameter `v`, which is bound to the
                // listener's `view`. An empty parameter list or one named `view` needs no extra
                // local. A null along the body's path is swallowed.
                String params = ref.substring(0, arrow).trim().replaceAll("[()\\s]", "");
                body = (params.isEmpty() || params.equals("view") ? "" : "View " + params + " = view; ")
                        + "try { " + fields(l, ref.substring(arrow + 2).trim()) + "; } catch (NullPointerException ignored) { }";
            }
            b.append("        ").append(x.view).append(".setOnClickListener(view -> { ").append(body).append(" });\n");
        }
        // setRootTag links the root to this binding, and invalidateAll requests the first rebind.
        b.append("        setRootTag(root);\n        invalidateAll();\n    }\n");
        // dirty is read and written under the binding's own lock, because rebinds and setters may
        // come from different threads.
        b.append("\n    @Override\n    public void invalidateAll() {\n        synchronized (this) { dirty = true; }\n        requestRebind();\n    }\n");
        b.append("\n    @Override\n    public boolean hasPendingBindings() {\n        synchronized (this) { return dirty; }\n    }\n");
        // Dispatches by BR id to the typed setter; an id this layout does not declare returns
        // false.
        b.append("\n    @Override\n    public boolean setVariable(int variableId, Object variable) {\n");
        for (Map.Entry<String, String> v : l.variables.entrySet()) {
            b.append("        if (BR.").append(v.getKey()).append(" == variableId) {\n");
            b.append("            set").append(camel(v.getKey(), true)).append("((").append(v.getValue()).append(") variable);\n");
            b.append("            return true;\n        }\n");
        }
        b.append("        return false;\n    }\n");
        for (Map.Entry<String, String> v : l.variables.entrySet()) {
            String n = camel(v.getKey(), true);
            // Each setter stores the value, marks the binding dirty, notifies observers of that BR
            // id and schedules a rebind.
            b.append("\n    @Override\n    public void set").append(n).append('(').append(v.getValue()).append(" value) {\n");
            b.append("        this.m").append(n).append(" = value;\n");
            b.append("        synchronized (this) { dirty = true; }\n");
            b.append("        notifyPropertyChanged(BR.").append(v.getKey()).append(");\n");
            b.append("        super.requestRebind();\n    }\n");
        }
        // Any observed LiveData change marks the binding dirty and returns true, which tells
        // ViewDataBinding to schedule a rebind.
        b.append("\n    @Override\n    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {\n        synchronized (this) { dirty = true; }\n        return true;\n    }\n");
        if (live[0] > 0) {
            // Generated only when some expression uses live(). updateLiveDataRegistration ties the
            // LiveData to its local field id, so its changes reach onFieldChange. A null LiveData
            // gives null.
            b.append("\n    private <T> T live(int localFieldId, androidx.lifecycle.LiveData<T> data) {\n");
            b.append("        updateLiveDataRegistration(localFieldId, data);\n");
            b.append("        return data == null ? null : data.getValue();\n    }\n");
        }
        // dirty is cleared before evaluation; a change that arrives during evaluation sets it
        // again. Every expression is recomputed each time; there are no per-field dirty bits.
        b.append("\n    @Override\n    protected void executeBindings() {\n        synchronized (this) { dirty = false; }\n");
        int i = 0;
        for (Binding x : l.bindings) {
            if (x.attr.equals("onClick")) continue;
            if (x.attr.startsWith("bind:")) {
                // A null include field (include absent) is skipped; a null anywhere in the
                // expression hands null to the included variable.
                b.append("        if (").append(x.view).append(" != null) {\n            Object v = null;\n");
                b.append("            try {\n                v = ").append(fields(l, x.expr)).append(";\n            } catch (NullPointerException ignored) {\n            }\n");
                b.append("            ").append(x.view).append(".setVariable(BR.").append(x.attr.substring(5)).append(", v);\n        }\n");
                continue;
            }
            String[] s = SETTERS.get(x.attr);
            // value0, value1, … keep the locals distinct within one method; they are numbered only
            // over the setter bindings.
            String v = "value" + i++;
            b.append("        Object ").append(v).append(" = null;\n");
            // The NullPointerException catch is what makes the expressions null-safe: the value
            // stays null and the attribute's default applies.
            b.append("        try {\n            ").append(v).append(" = ").append(fields(l, x.expr)).append(";\n");
            b.append("        } catch (NullPointerException ignored) {\n        }\n");
            // For text, a CharSequence passes through, null stays null, and anything else goes
            // through String.valueOf; for example Integer 5 becomes "5". Other attributes are
            // cast, with null replaced by the default: a null visibility becomes View.VISIBLE.
            String value = s[1].equals("CharSequence")
                    ? v + " == null || " + v + " instanceof CharSequence ? (CharSequence) " + v + " : String.valueOf(" + v + ")"
                    : v + " == null ? " + s[2] + " : (" + s[1] + ") " + v;
            b.append("        ").append(x.view).append('.').append(s[0]).append('(').append(value).append(");\n");
        }
        b.append("    }\n}\n");
        return b.toString();
    }

    /**
     * `_all` is 0 and the variables take 1, 2, … in sorted order; for example {place, vm} gives
     * place = 1 and vm = 2. NAMES is indexed by id, so nameOf returns null for any id outside 0 to
     * the variable count.
     */
    static String brClass(TreeSet<String> variables) {
        StringBuilder b = new StringBuilder("package databinding;\n\n/** Generated: the ids of the layouts' variables. */\npublic class BR {\n");
        b.append("    public static final int _all = 0;\n");
        int i = 1;
        for (String v : variables) b.append("    public static final int ").append(v).append(" = ").append(i++).append(";\n");
        b.append("    private static final String[] NAMES = {\"_all\"");
        for (String v : variables) b.append(", \"").append(v).append('"');
        b.append("};\n\n    public static String nameOf(int id) {\n        return id >= 0 && id < NAMES.length ? NAMES[id] : null;\n    }\n}\n");
        return b.toString();
    }

    /**
     * Keys are `layout/<name>_0`, exactly the root tag parse writes; layoutIdOf gives 0 for any
     * other tag.
     */
    static String tagsClass(java.util.Set<String> names) {
        StringBuilder b = new StringBuilder("package databinding;\n\nimport java.util.HashMap;\nimport java.util.Map;\n\nimport ");
        b.append(APP_PACKAGE).append(".R;\n\n/** Generated: the root tag of each binding layout, and its layout id. */\npublic class LayoutTags {\n");
        b.append("    private static final Map<String, Integer> IDS = new HashMap<>();\n\n    static {\n");
        for (String n : names) b.append("        IDS.put(\"layout/").append(n).append("_0\", R.layout.").append(n).append(");\n");
        b.append("    }\n\n    public static int layoutIdOf(String tag) {\n        Integer id = IDS.get(tag);\n        return id == null ? 0 : id;\n    }\n}\n");
        return b.toString();
    }
}
