package parser;

import tokens.Token;

/** Where the tree builder is: before the document's content, or in it. */
public enum HtmlTreeBuilderState {
    /** Skips a doctype and leading white space, then hands over to InBody. */
    Initial {
        @Override
        void process(Token token, HtmlTreeBuilder builder) {
            if (token.type == Token.DOCTYPE || token.type == Token.COMMENT) {
                return;
            }
            if (token.type == Token.CHARACTER && ((CharacterToken) token).data.trim().isEmpty()) {
                return;
            }
            builder.state = InBody;
            InBody.process(token, builder);
        }
    },
    /** Builds the tree: elements open and close, text is appended to the current element. */
    InBody {
        @Override
        void process(Token token, HtmlTreeBuilder builder) {
            switch (token.type) {
                case Token.START_TAG:
                    builder.insert((Tokeniser.StartTagToken) token);
                    break;
                case Token.END_TAG:
                    builder.close(((EndTagToken) token).name);
                    break;
                case Token.CHARACTER:
                    builder.current().appendChild(((CharacterToken) token).data);
                    break;
                default:
                    break;
            }
        }
    };

    abstract void process(Token token, HtmlTreeBuilder builder);
}
