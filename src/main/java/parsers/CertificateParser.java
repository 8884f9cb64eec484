package parsers;

import java.io.InputStream;

import parsing.ParserConfig;

/** The HLS playlist reader that, unless its mode is lenient, requires the #EXTM3U header. */
public class CertificateParser extends PlainCertificateParser {
    public ParserConfig mode = ParserConfig.DEFAULT;

    public CertificateParser(InputStream input) {
        super(input);
    }

    @Override
    protected boolean requiresHeader() {
        return !mode.lenient;
    }
}
