import java.io.*;
import java.util.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.*;
import javax.xml.transform.stream.*;
import org.w3c.dom.*;

/**
 * Merges the libraries' manifests into the app's, as Android's build does, into the manifest that
 * aapt and Robolectric read: java MergeManifests.java out.xml app.xml lib.xml...
 * A library's permissions, queries and application entries join the app's; an entry that both
 * declare (same tag and name) keeps the attributes it has and gains the ones it lacks, and the
 * children (meta-data, intent filters) it lacks. ${applicationId} becomes the app's package, a
 * library's relative class names are made whole, and tools: attributes are dropped.
 */
public class MergeManifests {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    static final String TOOLS = "http://schemas.android.com/tools";

    public static void main(String[] args) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document app = f.newDocumentBuilder().parse(new File(args[1]));
        Element root = app.getDocumentElement();
        String pkg = root.getAttribute("package");
        clean(root, pkg);
        Element application = first(root, "application");
        for (int i = 2; i < args.length; i++) {
            Element lib = f.newDocumentBuilder().parse(new File(args[i])).getDocumentElement();
            String libPkg = lib.getAttribute("package");
            clean(lib, pkg);
            for (Element e : children(lib)) {
                switch (e.getTagName()) {
                    case "uses-permission":
                    case "uses-feature":
                        if (find(root, e, libPkg, pkg) == null) {
                            root.insertBefore(app.importNode(e, true), application);
                        }
                        break;
                    case "queries":
                        Element queries = first(root, "queries");
                        if (queries == null) {
                            queries = (Element) root.insertBefore(app.createElement("queries"), application);
                        }
                        for (Element q : children(e)) {
                            queries.appendChild(app.importNode(q, true));
                        }
                        break;
                    case "application":
                        for (Element c : children(e)) {
                            Element have = find(application, c, libPkg, pkg);
                            if (have == null) {
                                Element added = (Element) application.appendChild(app.importNode(c, true));
                                if (added.hasAttributeNS(ANDROID, "name")) {
                                    added.setAttributeNS(ANDROID, "android:name", name(c, libPkg));
                                }
                            } else {
                                join(app, have, c, libPkg, pkg);
                            }
                        }
                        break;
                    default:
                }
            }
        }
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
        t.transform(new DOMSource(app), new StreamResult(new File(args[0])));
    }

    /** The library's attributes and children that the app's entry lacks join it. */
    static void join(Document app, Element have, Element lib, String libPkg, String pkg) {
        NamedNodeMap attrs = lib.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            if (!have.hasAttributeNS(a.getNamespaceURI(), a.getLocalName())) {
                have.setAttributeNodeNS((Attr) app.importNode(a, true));
            }
        }
        for (Element c : children(lib)) {
            if (find(have, c, libPkg, pkg) == null) {
                have.appendChild(app.importNode(c, true));
            }
        }
    }

    /** The child of parent that declares the same as e: same tag and name, or, without a name, an equal element. */
    static Element find(Element parent, Element e, String libPkg, String pkg) {
        for (Element c : children(parent)) {
            if (c.getTagName().equals(e.getTagName()) && (e.hasAttributeNS(ANDROID, "name")
                    ? name(c, pkg).equals(name(e, libPkg)) : c.isEqualNode(e))) {
                return c;
            }
        }
        return null;
    }

    /** The entry's android:name, a component's class name made whole against its manifest's package. */
    static String name(Element e, String pkg) {
        String name = e.getAttributeNS(ANDROID, "name");
        boolean component = Set.of("activity", "activity-alias", "service", "receiver", "provider").contains(e.getTagName());
        if (component && name.startsWith(".")) {
            return pkg + name;
        }
        return component && !name.contains(".") ? pkg + "." + name : name;
    }

    /** Drops tools: attributes and blank text, and puts the app's package for ${applicationId}. */
    static void clean(Element e, String pkg) {
        NamedNodeMap attrs = e.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (TOOLS.equals(a.getNamespaceURI()) || TOOLS.equals(a.getValue())) {
                e.removeAttributeNode(a);
            } else if (a.getValue().contains("${applicationId}")) {
                a.setValue(a.getValue().replace("${applicationId}", pkg));
            }
        }
        for (Node n = e.getFirstChild(), next; n != null; n = next) {
            next = n.getNextSibling();
            if (n instanceof Text && n.getTextContent().isBlank()) {
                e.removeChild(n);
            } else if (n instanceof Element) {
                clean((Element) n, pkg);
            }
        }
    }

    static Element first(Element parent, String tag) {
        for (Element c : children(parent)) {
            if (c.getTagName().equals(tag)) {
                return c;
            }
        }
        return null;
    }

    static List<Element> children(Element parent) {
        List<Element> out = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                out.add((Element) n);
            }
        }
        return out;
    }
}
