/*
 * process passes each token to the current state, which grows the Document through insert and
 * close. Open elements sit on a stack, and the top of that stack, or the document root when it is
 * empty, receives new children.
 */
package parser;

import java.util.ArrayList;
import java.util.HashMap;

import nodes.Document;
import parsing.Parser;
import tokens.Token;

/**
 * Builds a Document from tokens. Void elements (br, img, ...) never hold children; an end tag
 * closes the nearest open element of that name and those opened inside it; an end tag with no
 * open element of its name is ignored.
 */
public final class HtmlTreeBuilder {
    /**
     * The commas around each name make the ",name," lookup match whole names only, so "b" does not
     * match inside "br" or "base".
     */
    static final String VOID = ",area,base,br,col,embed,hr,img,input,link,meta,param,source,track,wbr,";

    public Document doc;
    public Parser parser;
    public ParseSettings settings;
    public CharacterReader reader;
    public Token currentToken;
    public Tokeniser tokeniser;
    public ArrayList stack;
    public HashMap seenTags;
    public String baseUri;
    public HtmlTreeBuilderState state;
    public HtmlTreeBuilderState originalState;
    public boolean baseUriSetFromDoc;
    public Document.Element headElement;
    public Document.Element formElement;
    public ArrayList formattingElements;
    public ArrayList tmplInsertMode;
    public ArrayList pendingTableCharacters;
    public EndTagToken emptyEnd;
    public boolean framesetOk;
    public boolean fosterInserts;

    public void process(Token token) {
        currentToken = token;
        state.process(token, this);
    }

    Document.Element current() {
        return stack.isEmpty() ? doc.root : (Document.Element) stack.get(stack.size() - 1);
    }

    void insert(Tokeniser.StartTagToken tag) {
        // Caches the normalized form of each raw name, so normalizeName runs once per distinct raw
        // name.
        String name = (String) seenTags.get(tag.name);
        if (name == null) {
            name = settings.normalizeName(tag.name);
            seenTags.put(tag.name, name);
        }
        Document.Element element = new Document.Element(name);
        element.attributes.putAll(tag.attributes);
        // The element is attached before the stack check. A void or self-closing element is still
        // placed in the tree but never becomes the parent of later nodes.
        current().appendChild(element);
        if ("head".equals(name)) {
            headElement = element;
        } else if ("form".equals(name)) {
            formElement = element;
        } else if ("base".equals(name) && !baseUriSetFromDoc && element.attributes.containsKey("href")) {
            baseUri = element.attributes.get("href");
            baseUriSetFromDoc = true;
        } else if ("body".equals(name)) {
            framesetOk = false;
        }
        if (!tag.selfClosing && !VOID.contains("," + name + ",")) {
            stack.add(element);
        }
    }

    void close(String tagName) {
        String name = settings.normalizeName(tagName);
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (((Document.Element) stack.get(i)).tagName.equals(name)) {
                // Pops the match and every element above it: with the stack [html, body, div, p],
                // close("div") leaves [html, body]. With no match, the stack is left unchanged.
                while (stack.size() > i) {
                    stack.remove(stack.size() - 1);
                }
                if ("form".equals(name)) {
                    formElement = null;
                }
                return;
            }
        }
    }
}
