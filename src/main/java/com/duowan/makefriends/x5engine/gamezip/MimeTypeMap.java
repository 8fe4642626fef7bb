/*
 * Maps file extensions to MIME type strings, keeping one process-wide table that is built once and
 * consulted only after the Android platform's own lookup. A lazily created single instance fills a
 * map in its constructor through several hundred register calls. register keeps the first value
 * seen for a key, counts every call and logs repeats, so the order of the calls decides which
 * value survives a duplicate key. getMimeTypeFromExtension2 asks android.webkit.MimeTypeMap first
 * and reads the local map only when that answer is null or empty. getFileExtensionFromUrl likewise
 * defers to the platform helper and, only when it returns null, takes the text from the last dot
 * of the string. No state changes after construction, so lookups from any thread see the same
 * fixed table.
 */
package com.duowan.makefriends.x5engine.gamezip;

import com.duowan.makefriends.common.provider.taglog.IEngineLogApi;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The constructor is private and the shown code creates the object only through the nested holder,
 * so one instance serves every caller. All mutable state lives in that instance and is written
 * only while it is being constructed; afterwards the public methods only read the map and call the
 * platform, so nothing they do alters what later lookups return.
 */
public class MimeTypeMap {
    /**
     * Evaluated once, during initialization of this class, which always finishes before the first
     * instance is built because getInstance is itself a static member here. The chain dereferences
     * whatever Transfer.getImpl returns, so the log API implementation has to be obtainable when
     * this class is first touched. If that call chain throws, class initialization fails and every
     * later use of the class in the same process fails as well.
     */
    public static final String TAG = Transfer.getImpl(IEngineLogApi.class).getLogTag("GameW.YYMimeTypeMap");
    /**
     * Total number of register calls made, whether or not they added an entry. It starts at the
     * default zero, is never reset, and is only read by the summary log at the end of the
     * constructor.
     */
    private int count;
    /**
     * Number of register calls rejected because their extension was already a key. Each accepted
     * call adds exactly one new key, so after construction count minus repeatCount equals the
     * number of entries in the map.
     */
    private int repeatCount;

    /**
     * Holder idiom: the JVM initializes this nested class only when INSTANCE is first read, which
     * happens inside getInstance. The costly table build and its log output are therefore deferred
     * until the first caller asks for the map, rather than happening whenever MimeTypeMap itself
     * is loaded, for example by reading TAG.
     */
    private static class Handler {
        /**
         * Class initialization runs under the JVM's initialization lock, so even when several
         * threads call getInstance at the same moment the constructor runs exactly once.
         * Completion of class initialization also makes every map write done in the constructor
         * visible to any thread that reads this field afterwards.
         */
        public static MimeTypeMap INSTANCE = new MimeTypeMap();
    }

    /**
     * Every call returns the same object. The first call pays for building the whole table and for
     * the log lines it emits; later calls are a plain static field read with no further setup.
     */
    public static MimeTypeMap getInstance() {
        return Handler.INSTANCE;
    }

    /**
     * extensionToMimeType is declared further down, but instance field initializers run before the
     * constructor body, so the map already exists when the first register call executes. count and
     * repeatCount start at zero for the same reason, so the totals logged at the end reflect only
     * the calls made here.
     */
    private MimeTypeMap() {
        // Registration order matters only for repeated keys: register keeps the first value it
        // sees, so moving a line above an earlier one with the same extension changes which type
        // the fallback returns. Keys are stored exactly as written, without a leading dot and,
        // apart from one entry, in lower case.
        register("acp", "audio/x-mei-aac");
        register("aif", "audio/aiff");
        register("aiff", "audio/aiff");
        register("asa", "text/asa");
        register("asp", "text/asp");
        register("au", "audio/basic");
        register("awf", "application/vnd.adobe.workflow");
        register("c4t", "application/x-c4t");
        register("cal", "application/x-cals");
        // Values may repeat freely across keys, as cdf here and nc further down both map to the
        // same netcdf type; register checks only whether the extension is already present and
        // never compares MIME values.
        register("cdf", "application/x-netcdf");
        register("cel", "application/x-cel");
        register("cg4", "application/x-g4");
        register("cit", "application/x-cit");
        register("cml", "text/xml");
        register("crl", "application/pkix-crl");
        register("csi", "application/x-csi");
        register("cut", "application/x-cut");
        register("dbm", "application/x-dbm");
        register("dcd", "text/xml");
        register("der", "application/x-x509-ca-cert");
        register("dib", "application/x-dib");
        register("doc", "application/msword");
        register("drw", "application/x-drw");
        register("emf", "application/x-emf");
        register("ent", "text/xml");
        register("eps", "application/x-ps");
        register("etd", "application/x-ebx");
        register("fax", "image/fax");
        register("fif", "application/fractals");
        register("frm", "application/x-frm");
        register("gbr", "application/x-gbr");
        register("gif", "image/gif");
        register("gp4", "application/x-gp4");
        register("hmr", "application/x-hmr");
        register("hpl", "application/x-hpl");
        register("hrf", "application/x-hrf");
        register("htc", "text/x-component");
        register("html", "text/html");
        register("htx", "text/html");
        register("ico", "image/x-icon");
        register("iff", "application/x-iff");
        register("igs", "application/x-igs");
        register("img", "application/x-img");
        register("isp", "application/x-internet-signup");
        register("java", "java/*");
        register("jpe", "image/jpeg");
        register("jpeg", "image/jpeg");
        register("jsp", "text/html");
        register("lar", "application/x-laplayer-reg");
        register("lavs", "audio/x-liquid-secure");
        register("lmsff", "audio/x-la-lms");
        register("ltr", "application/x-ltr");
        register("m2v", "video/x-mpeg");
        register("m4e", "video/mpeg4");
        register("man", "application/x-troff-man");
        register("mdb", "application/msaccess");
        register("mfp", "application/x-shockwave-flash");
        register("mhtml", "message/rfc822");
        register("mid", "audio/mid");
        register("mil", "application/x-mil");
        register("mnd", "audio/x-musicnet-download");
        register("mocha", "application/x-javascript");
        register("mp1", "audio/mp1");
        register("mp2v", "video/mpeg");
        register("mpd", "application/vnd.ms-project");
        register("mpga", "audio/rn-mpeg");
        register("mps", "video/x-mpeg");
        register("mpv", "video/mpg");
        register("mpw", "application/vnd.ms-project");
        register("mtx", "text/xml");
        register("net", "image/pnetvue");
        register("nws", "message/rfc822");
        register("out", "application/x-out");
        register("p12", "application/x-pkcs12");
        register("p7c", "application/pkcs7-mime");
        register("p7r", "application/x-pkcs7-certreqresp");
        register("pc5", "application/x-pc5");
        register("pcl", "application/x-pcl");
        register("pdf", "application/pdf");
        register("pdx", "application/vnd.adobe.pdx");
        register("pgl", "application/x-pgl");
        register("pko", "application/vnd.ms-pki.pko");
        register("plg", "text/html");
        register("plt", "application/x-plt");
        register("ppa", "application/vnd.ms-powerpoint");
        register("pps", "application/vnd.ms-powerpoint");
        register("prf", "application/pics-rules");
        register("prt", "application/x-prt");
        register("ps", "application/postscript");
        register("pwz", "application/vnd.ms-powerpoint");
        register("ra", "audio/vnd.rn-realaudio");
        register("rdf", "text/xml");
        register("red", "application/x-red");
        register("rjs", "application/vnd.rn-realsystem-rjs");
        register("rm", "application/vnd.rn-realmedia");
        register("rmi", "audio/mid");
        register("rmm", "audio/x-pn-realaudio");
        register("rms", "application/vnd.rn-realmedia-secure");
        register("rmx", "application/vnd.rn-realsystem-rmx");
        register("rp", "image/vnd.rn-realpix");
        register("rsml", "application/vnd.rn-rsml");
        register("rtf", "application/msword");
        register("rv", "video/vnd.rn-realvideo");
        register("sat", "application/x-sat");
        register("sdw", "application/x-sdw");
        register("slb", "application/x-slb");
        register("slk", "drawing/x-slk");
        register("smil", "application/smil");
        register("snd", "audio/basic");
        register("sor", "text/plain");
        register("spl", "application/futuresplash");
        register("ssm", "application/streamingmedia");
        register("stl", "application/vnd.ms-pki.stl");
        register("sty", "application/x-sty");
        register("swf", "application/x-shockwave-flash");
        register("tg4", "application/x-tg4");
        register("tif", "image/tiff");
        register("tiff", "image/tiff");
        register("top", "drawing/x-top");
        register("tsd", "text/xml");
        register("uin", "application/x-icq");
        register("vcf", "text/x-vcard");
        register("vdx", "application/vnd.visio");
        register("vpg", "application/x-vpeg005");
        register("vst", "application/vnd.visio");
        register("vsw", "application/vnd.visio");
        register("vtx", "application/vnd.visio");
        register("wav", "audio/wav");
        register("wb1", "application/x-wb1");
        register("wb3", "application/x-wb3");
        register("wiz", "application/msword");
        register("wk4", "application/x-wk4");
        register("wks", "application/x-wks");
        register("wma", "audio/x-ms-wma");
        register("wmv", "video/x-ms-wmv");
        register("wmz", "application/x-ms-wmz");
        register("wpd", "application/x-wpd");
        register("wpl", "application/vnd.ms-wpl");
        register("wr1", "application/x-wr1");
        register("wrk", "application/x-wrk");
        register("ws2", "application/x-ws");
        register("wsdl", "text/xml");
        register("xdp", "application/vnd.adobe.xdp");
        register("xfd", "application/vnd.adobe.xfd");
        register("xhtml", "text/html");
        register("xml", "text/xml");
        register("xq", "text/xml");
        register("xquery", "text/xml");
        register("xsl", "text/xml");
        register("xwd", "application/x-xwd");
        // These three entries follow the preceding run, which is ordered alphabetically by
        // extension. Their position has no effect on lookups unless one of the keys was registered
        // earlier in the constructor.
        register("sis", "application/vnd.symbian.install");
        register("x_t", "application/x-x_t");
        register("apk", "application/vnd.android.package-archive");
        // A second alphabetical run of extensions starts here and continues to x_b. If one of its
        // keys was already registered above, the value given here is dropped, logged as a repeat
        // and counted in repeatCount.
        register("a11", "application/x-a11");
        register("ai", "application/postscript");
        register("aifc", "audio/aiff");
        register("anv", "application/x-anv");
        register("asf", "video/x-ms-asf");
        register("asx", "video/x-ms-asf");
        register("avi", "video/avi");
        register("biz", "text/xml");
        register("bot", "application/x-bot");
        register("c90", "application/x-c90");
        register("cat", "application/vnd.ms-pki.seccat");
        register("cdr", "application/x-cdr");
        register("cer", "application/x-x509-ca-cert");
        register("cmp", "application/x-cmp");
        register("cot", "application/x-cot");
        register("crt", "application/x-x509-ca-cert");
        register("css", "text/css");
        register("dbf", "application/x-dbf");
        register("dbx", "application/x-dbx");
        register("dcx", "application/x-dcx");
        register("dgn", "application/x-dgn");
        register("dll", "application/x-msdownload");
        register("dot", "application/msword");
        register("dtd", "text/xml");
        register("dwf", "application/x-dwf");
        register("dxb", "application/x-dxb");
        register("edn", "application/vnd.adobe.edn");
        register("eml", "message/rfc822");
        register("epi", "application/x-epi");
        register("exe", "application/x-msdownload");
        register("fdf", "application/vnd.fdf");
        register("fo", "text/xml");
        register("g4", "application/x-g4");
        register("gl2", "application/x-gl2");
        register("hgl", "application/x-hgl");
        register("hpg", "application/x-hpgl");
        register("hqx", "application/mac-binhex40");
        register("hta", "application/hta");
        register("htm", "text/html");
        register("htt", "text/webviewhtml");
        register("icb", "application/x-icb");
        register("ig4", "application/x-g4");
        register("iii", "application/x-iphone");
        register("ins", "application/x-internet-signup");
        // This key is upper case, and HashMap lookups are case-sensitive, so the local fallback
        // matches only the exact string IVF; a caller passing the lower-case form gets no local
        // entry, because no lower-case variant is registered.
        register("IVF", "video/x-ivf");
        register("jfif", "image/jpeg");
        register("jpg", "image/jpeg");
        register("la1", "audio/x-liquid-file");
        register("latex", "application/x-latex");
        register("lbm", "application/x-lbm");
        register("ls", "application/x-javascript");
        register("m1v", "video/x-mpeg");
        register("m3u", "audio/mpegurl");
        register("mac", "application/x-mac");
        register("math", "text/xml");
        register("mht", "message/rfc822");
        register("mi", "application/x-mi");
        register("midi", "audio/mid");
        register("mml", "text/xml");
        register("mns", "audio/x-musicnet-stream");
        register("movie", "video/x-sgi-movie");
        register("mp2", "audio/mp2");
        register("mp3", "audio/mp3");
        register("mpa", "video/x-mpg");
        register("mpe", "video/x-mpeg");
        register("mpg", "video/mpg");
        register("mpp", "application/vnd.ms-project");
        register("mpt", "application/vnd.ms-project");
        register("mpv2", "video/mpeg");
        register("mpx", "application/vnd.ms-project");
        register("mxp", "application/x-mmxp");
        register("nrf", "application/x-nrf");
        register("odc", "text/x-ms-odc");
        register("p10", "application/pkcs10");
        register("p7b", "application/x-pkcs7-certificates");
        register("p7m", "application/pkcs7-mime");
        register("p7s", "application/pkcs7-signature");
        register("pci", "application/x-pci");
        register("pfx", "application/x-pkcs12");
        register("pl", "application/x-perl");
        register("pls", "audio/scpls");
        register("png", "image/png");
        register("pot", "application/vnd.ms-powerpoint");
        register("ppt", "application/vnd.ms-powerpoint");
        register("pr", "application/x-pr");
        register("prn", "application/x-prn");
        register("ptn", "application/x-ptn");
        register("r3t", "text/vnd.rn-realtext3d");
        register("ram", "audio/x-pn-realaudio");
        register("rat", "application/rat-file");
        register("rec", "application/vnd.rn-recording");
        register("rjt", "application/vnd.rn-realsystem-rjt");
        register("rle", "application/x-rle");
        register("rmf", "application/vnd.adobe.rmf");
        register("rmj", "application/vnd.rn-realsystem-rmj");
        register("rmp", "application/vnd.rn-rn_music_package");
        register("rmvb", "application/vnd.rn-realmedia-vbr");
        register("rnx", "application/vnd.rn-realplayer");
        register("rt", "text/vnd.rn-realtext");
        register("sam", "application/x-sam");
        register("sdp", "application/sdp");
        register("sit", "application/x-stuffit");
        register("sld", "application/x-sld");
        register("smi", "application/smil");
        register("smk", "application/x-smk");
        register("sol", "text/plain");
        register("spc", "application/x-pkcs7-certificates");
        register("spp", "text/xml");
        register("sst", "application/vnd.ms-pki.certstore");
        register("stm", "text/html");
        register("svg", "text/xml");
        register("tdf", "application/x-tdf");
        register("tga", "application/x-tga");
        register("tld", "text/xml");
        register("torrent", "application/x-bittorrent");
        register("txt", "text/plain");
        register("uls", "text/iuls");
        register("vda", "application/x-vda");
        register("vml", "text/xml");
        register("vsd", "application/vnd.visio");
        register("vss", "application/vnd.visio");
        register("vsx", "application/vnd.visio");
        register("vxml", "text/xml");
        register("wax", "audio/x-ms-wax");
        register("wb2", "application/x-wb2");
        register("wbmp", "image/vnd.wap.wbmp");
        register("wk3", "application/x-wk3");
        register("wkq", "application/x-wkq");
        register("wm", "video/x-ms-wm");
        register("wmd", "application/x-ms-wmd");
        register("wml", "text/vnd.wap.wml");
        register("wmx", "video/x-ms-wmx");
        register("wp6", "application/x-wp6");
        register("wpg", "application/x-wpg");
        register("wq1", "application/x-wq1");
        register("ws", "application/x-ws");
        register("wsc", "text/scriptlet");
        register("wvx", "video/x-ms-wvx");
        register("xdr", "text/xml");
        register("xfdf", "application/vnd.adobe.xfdf");
        register("xls", "application/vnd.ms-excel");
        register("xlw", "application/x-xlw");
        register("xpl", "audio/scpls");
        register("xql", "text/xml");
        register("xsd", "text/xml");
        register("xslt", "text/xml");
        register("x_b", "application/x-x_b");
        register("sisx", "application/vnd.symbian.install");
        register("ipa", "application/vnd.iphone");
        register("xap", "application/x-silverlight-app");
        // From here to the end the entries are grouped by the top-level part of the MIME type
        // rather than by extension: application types first, then audio, chemical, image, text,
        // video and finally x-conference. Within each group they run roughly in order of the type
        // name.
        register("aw", "application/applixware");
        register("atom", "application/atom+xml");
        register("atomcat", "application/atomcat+xml");
        register("atomsvc", "application/atomsvc+xml");
        register("ccxml", "application/ccxml+xml,");
        register("cdmia", "application/cdmi-capability");
        register("cdmic", "application/cdmi-container");
        register("cdmid", "application/cdmi-domain");
        register("cdmio", "application/cdmi-object");
        register("cdmiq", "application/cdmi-queue");
        register("cu", "application/cu-seeme");
        register("davmount", "application/davmount+xml");
        register("dssc", "application/dssc+der");
        register("xdssc", "application/dssc+xml");
        register("es", "application/ecmascript");
        register("emma", "application/emma+xml");
        register("epub", "application/epub+zip");
        register("exi", "application/exi");
        register("pfr", "application/font-tdpfr");
        register("stk", "application/hyperstudio");
        register("ipfix", "application/ipfix");
        register("jar", "application/java-archive");
        register("ser", "application/java-serialized-object");
        register("class", "application/java-vm");
        register("js", "application/javascript");
        register("json", "application/json");
        register("cpt", "application/mac-compactpro");
        register("mads", "application/mads+xml");
        register("mrc", "application/marc");
        register("mrcx", "application/marcxml+xml");
        register("ma", "application/mathematica");
        register("mathml", "application/mathml+xml");
        register("mbox", "application/mbox");
        register("mscml", "application/mediaservercontrol+xml");
        register("meta4", "application/metalink4+xml");
        register("mets", "application/mets+xml");
        register("mods", "application/mods+xml");
        register("m21", "application/mp21");
        register("mxf", "application/mxf");
        register("bin", "application/octet-stream");
        register("oda", "application/oda");
        register("opf", "application/oebps-package+xml");
        register("ogx", "application/ogg");
        register("onetoc", "application/onenote");
        register("xer", "application/patch-ops-error+xml");
        register("pgp", "application/pgp-encrypted");
        register("p8", "application/pkcs8");
        register("ac", "application/pkix-attr-cert");
        register("pkipath", "application/pkix-pkipath");
        register("pki", "application/pkixcmp");
        register("cww", "application/prs.cww");
        register("pskcxml", "application/pskc+xml");
        register("rif", "application/reginfo+xml");
        register("rnc", "application/relax-ng-compact-syntax");
        register("rl", "application/resource-lists+xml");
        register("rld", "application/resource-lists-diff+xml");
        register("rs", "application/rls-services+xml");
        register("rsd", "application/rsd+xml");
        register("rss", "application/rss+xml");
        register("sbml", "application/sbml+xml");
        register("scq", "application/scvp-cv-request");
        register("scs", "application/scvp-cv-response");
        register("spq", "application/scvp-vp-request");
        register("setpay", "application/set-payment-initiation");
        register("setreg", "application/set-registration-initiation");
        register("shf", "application/shf+xml");
        register("rq", "application/sparql-query");
        register("srx", "application/sparql-results+xml");
        register("gram", "application/srgs");
        register("grxml", "application/srgs+xml");
        register("sru", "application/sru+xml");
        register("ssml", "application/ssml+xml");
        register("tei", "application/tei+xml");
        register("tfi", "application/thraud+xml");
        register("plb", "application/vnd.3gpp.pic-bw-large");
        register("psb", "application/vnd.3gpp.pic-bw-small");
        register("pvb", "application/vnd.3gpp.pic-bw-var");
        register("tcap", "application/vnd.3gpp2.tcap");
        register("pwn", "application/vnd.3m.post-it-notes");
        register("aso", "application/vnd.accpac.simply.aso");
        register("imp", "application/vnd.accpac.simply.imp");
        register("acu", "application/vnd.acucobol");
        register("atc", "application/vnd.acucorp");
        // A value has no length or format limit; register stores whatever string it is given, so a
        // long vendor type like this one is returned unchanged by the fallback lookup.
        register("air", "application/vnd.adobe.air-application-installer-package+zip");
        register("fxp", "application/vnd.adobe.fxp");
        register("ahead", "application/vnd.ahead.space");
        register("azf", "application/vnd.airzip.filesecure.azf");
        register("azs", "application/vnd.airzip.filesecure.azs");
        register("azw", "application/vnd.amazon.ebook");
        register("acc", "application/vnd.americandynamics.acc");
        register("ami", "application/vnd.amiga.ami");
        register("cii", "application/vnd.anser-web-certificate-issue-initiation");
        register("fti", "application/vnd.anser-web-funds-transfer-initiation");
        register("atx", "application/vnd.antix.game-component");
        register("mpkg", "application/vnd.apple.installer+xml");
        register("m3u8", "application/vnd.apple.mpegurl");
        register("swi", "application/vnd.aristanetworks.swi");
        register("aep", "application/vnd.audiograph");
        register("mpm", "application/vnd.blueice.multipass");
        register("bmi", "application/vnd.bmi");
        register("rep", "application/vnd.businessobjects");
        register("cdxml", "application/vnd.chemdraw+xml");
        register("mmd", "application/vnd.chipnuts.karaoke-mmd");
        register("cdy", "application/vnd.cinderella");
        register("cla", "application/vnd.claymore");
        register("rp9", "application/vnd.cloanto.rp9");
        register("c4g", "application/vnd.clonk.c4group");
        register("c11amc", "application/vnd.cluetrust.cartomobile-config");
        register("c11amz", "application/vnd.cluetrust.cartomobile-config-pkg");
        register("csp", "application/vnd.commonspace");
        register("cdbcmsg", "application/vnd.contact.cmsg");
        register("cmc", "application/vnd.cosmocaller");
        register("clkx", "application/vnd.crick.clicker");
        register("clkk", "application/vnd.crick.clicker.keyboard");
        register("clkp", "application/vnd.crick.clicker.palette");
        register("clkt", "application/vnd.crick.clicker.template");
        register("clkw", "application/vnd.crick.clicker.wordbank");
        register("wbs", "application/vnd.criticaltools.wbs+xml");
        register("pml", "application/vnd.ctc-posml");
        register("ppd", "application/vnd.cups-ppd");
        register("car", "application/vnd.curl.car");
        register("pcurl", "application/vnd.curl.pcurl");
        register("rdz", "application/vnd.data-vision.rdz");
        // Keys need not be plain letters: underscores, hyphens and leading digits occur, as here
        // and in sfd-hdstx, n-gage and 7z below. They are matched as whole strings, so a lookup
        // must supply exactly the same characters.
        register("fe_launch", "application/vnd.denovo.fcselayout-link");
        register("dna", "application/vnd.dna");
        register("mlp", "application/vnd.dolby.mlp");
        register("dpg", "application/vnd.dpgraph");
        register("dfac", "application/vnd.dreamfactory");
        register("ait", "application/vnd.dvb.ait");
        register("svc", "application/vnd.dvb.service");
        register("geo", "application/vnd.dynageo");
        register("mag", "application/vnd.ecowin.chart");
        register("nml", "application/vnd.enliven");
        register("esf", "application/vnd.epson.esf");
        register("msf", "application/vnd.epson.msf");
        register("qam", "application/vnd.epson.quickanime");
        register("slt", "application/vnd.epson.salt");
        register("ssf", "application/vnd.epson.ssf");
        register("es3", "application/vnd.eszigno3+xml");
        register("ez2", "application/vnd.ezpix-album");
        register("ez3", "application/vnd.ezpix-package");
        register("seed", "application/vnd.fdsn.seed");
        register("gph", "application/vnd.flographit");
        register("ftc", "application/vnd.fluxtime.clip");
        register("fm", "application/vnd.framemaker");
        register("fnc", "application/vnd.frogans.fnc");
        register("ltf", "application/vnd.frogans.ltf");
        register("fsc", "application/vnd.fsc.weblaunch");
        register("oas", "application/vnd.fujitsu.oasys");
        register("oa2", "application/vnd.fujitsu.oasys2");
        register("oa3", "application/vnd.fujitsu.oasys3");
        register("fg5", "application/vnd.fujitsu.oasysgp");
        register("bh2", "application/vnd.fujitsu.oasysprs");
        register("ddd", "application/vnd.fujixerox.ddd");
        register("xdw", "application/vnd.fujixerox.docuworks");
        register("xbd", "application/vnd.fujixerox.docuworks.binder");
        register("fzs", "application/vnd.fuzzysheet");
        register("txd", "application/vnd.genomatix.tuxedo");
        register("ggb", "application/vnd.geogebra.file");
        register("ggt", "application/vnd.geogebra.tool");
        register("gex", "application/vnd.geometry-explorer");
        register("gxt", "application/vnd.geonext");
        register("g2w", "application/vnd.geoplan");
        register("g3w", "application/vnd.geospace");
        register("gmx", "application/vnd.gmx");
        register("kml", "application/vnd.google-earth.kml+xml");
        register("kmz", "application/vnd.google-earth.kmz");
        register("gqf", "application/vnd.grafeq");
        register("gac", "application/vnd.groove-account");
        register("ghf", "application/vnd.groove-help");
        register("gim", "application/vnd.groove-identity-message");
        register("grv", "application/vnd.groove-injector");
        register("gtm", "application/vnd.groove-tool-message");
        register("tpl", "application/vnd.groove-tool-template");
        register("vcg", "application/vnd.groove-vcard");
        register("hal", "application/vnd.hal+xml");
        register("zmm", "application/vnd.handheld-entertainment+xml");
        register("hbci", "application/vnd.hbci");
        register("les", "application/vnd.hhe.lesson-player");
        register("hpgl", "application/vnd.hp-hpgl");
        register("hpid", "application/vnd.hp-hpid");
        register("hps", "application/vnd.hp-hps");
        register("jlt", "application/vnd.hp-jlyt");
        register("pclxl", "application/vnd.hp-pclxl");
        register("sfd-hdstx", "application/vnd.hydrostatix.sof-data");
        register("x3d", "application/vnd.hzn-3d-crossword");
        register("mpy", "application/vnd.ibm.minipay");
        register("afp", "application/vnd.ibm.modcap");
        register("irm", "application/vnd.ibm.rights-management");
        register("sc", "application/vnd.ibm.secure-container");
        register("icc", "application/vnd.iccprofile");
        register("igl", "application/vnd.igloader");
        register("ivp", "application/vnd.immervision-ivp");
        register("ivu", "application/vnd.immervision-ivu");
        register("igm", "application/vnd.insors.igm");
        register("xpw", "application/vnd.intercon.formnet");
        register("i2g", "application/vnd.intergeo");
        register("qbo", "application/vnd.intu.qbo");
        register("qfx", "application/vnd.intu.qfx");
        register("rcprofile", "application/vnd.ipunplugged.rcprofile");
        register("irp", "application/vnd.irepository.package+xml");
        register("xpr", "application/vnd.is-xpr");
        register("fcs", "application/vnd.isac.fcs");
        register("jam", "application/vnd.jam");
        register("jisp", "application/vnd.jisp");
        register("joda", "application/vnd.joost.joda-archive");
        register("ktz", "application/vnd.kahootz");
        register("karbon", "application/vnd.kde.karbon");
        register("chrt", "application/vnd.kde.kchart");
        register("kfo", "application/vnd.kde.kformula");
        register("flw", "application/vnd.kde.kivio");
        register("kon", "application/vnd.kde.kontour");
        register("kpr", "application/vnd.kde.kpresenter");
        register("ksp", "application/vnd.kde.kspread");
        register("kwd", "application/vnd.kde.kword");
        register("htke", "application/vnd.kenameaapp");
        register("kia", "application/vnd.kidspiration");
        register("kne", "application/vnd.kinar");
        register("skp", "application/vnd.koan");
        register("sse", "application/vnd.kodak-descriptor");
        register("lasxml", "application/vnd.las.las+xml");
        register("lbd", "application/vnd.llamagraphics.life-balance.desktop");
        register("lbe", "application/vnd.llamagraphics.life-balance.exchange+xml");
        register("apr", "application/vnd.lotus-approach");
        register("pre", "application/vnd.lotus-freelance");
        register("nsf", "application/vnd.lotus-notes");
        register("org", "application/vnd.lotus-organizer");
        register("scm", "application/vnd.lotus-screencam");
        register("lwp", "application/vnd.lotus-wordpro");
        register("portpkg", "application/vnd.macports.portpkg");
        register("mcd", "application/vnd.mcd");
        register("mc1", "application/vnd.medcalcdata");
        register("cdkey", "application/vnd.mediastation.cdkey");
        register("mwf", "application/vnd.mfer");
        register("mfm", "application/vnd.mfmp");
        register("flo", "application/vnd.micrografx.flo");
        register("igx", "application/vnd.micrografx.igx");
        register("mif", "application/vnd.mif");
        register("daf", "application/vnd.mobius.daf");
        register("dis", "application/vnd.mobius.dis");
        register("mbk", "application/vnd.mobius.mbk");
        register("mqy", "application/vnd.mobius.mqy");
        register("msl", "application/vnd.mobius.msl");
        register("plc", "application/vnd.mobius.plc");
        register("txf", "application/vnd.mobius.txf");
        register("mpn", "application/vnd.mophun.application");
        register("mpc", "application/vnd.mophun.certificate");
        register("xul", "application/vnd.mozilla.xul+xml");
        register("cil", "application/vnd.ms-artgalry");
        register("cab", "application/vnd.ms-cab-compressed");
        register("xlam", "application/vnd.ms-excel.addin.macroenabled.12");
        register("xlsb", "application/vnd.ms-excel.sheet.binary.macroenabled.12");
        register("xlsm", "application/vnd.ms-excel.sheet.macroenabled.12");
        register("xltm", "application/vnd.ms-excel.template.macroenabled.12");
        register("eot", "application/vnd.ms-fontobject");
        register("chm", "application/vnd.ms-htmlhelp");
        register("ims", "application/vnd.ms-ims");
        register("lrm", "application/vnd.ms-lrm");
        register("thmx", "application/vnd.ms-officetheme");
        register("ppam", "application/vnd.ms-powerpoint.addin.macroenabled.12");
        register("pptm", "application/vnd.ms-powerpoint.presentation.macroenabled.12");
        register("sldm", "application/vnd.ms-powerpoint.slide.macroenabled.12");
        register("ppsm", "application/vnd.ms-powerpoint.slideshow.macroenabled.12");
        register("potm", "application/vnd.ms-powerpoint.template.macroenabled.12");
        register("docm", "application/vnd.ms-word.document.macroenabled.12");
        register("dotm", "application/vnd.ms-word.template.macroenabled.12");
        register("wps", "application/vnd.ms-works");
        register("xps", "application/vnd.ms-xpsdocument");
        register("mseq", "application/vnd.mseq");
        register("mus", "application/vnd.musician");
        register("msty", "application/vnd.muvee.style");
        register("nlu", "application/vnd.neurolanguage.nlu");
        register("nnd", "application/vnd.noblenet-directory");
        register("nns", "application/vnd.noblenet-sealer");
        register("nnw", "application/vnd.noblenet-web");
        register("ngdat", "application/vnd.nokia.n-gage.data");
        register("n-gage", "application/vnd.nokia.n-gage.symbian.install");
        register("rpst", "application/vnd.nokia.radio-preset");
        register("rpss", "application/vnd.nokia.radio-presets");
        register("edm", "application/vnd.novadigm.edm");
        register("edx", "application/vnd.novadigm.edx");
        register("ext", "application/vnd.novadigm.ext");
        register("otc", "application/vnd.oasis.opendocument.chart-template");
        register("odb", "application/vnd.oasis.opendocument.database");
        register("odf", "application/vnd.oasis.opendocument.formula");
        register("odft", "application/vnd.oasis.opendocument.formula-template");
        register("odg", "application/vnd.oasis.opendocument.graphics");
        register("otg", "application/vnd.oasis.opendocument.graphics-template");
        register("odi", "application/vnd.oasis.opendocument.image");
        register("oti", "application/vnd.oasis.opendocument.image-template");
        register("odp", "application/vnd.oasis.opendocument.presentation");
        register("otp", "application/vnd.oasis.opendocument.presentation-template");
        register("ods", "application/vnd.oasis.opendocument.spreadsheet");
        register("ots", "application/vnd.oasis.opendocument.spreadsheet-template");
        register("odt", "application/vnd.oasis.opendocument.text");
        register("odm", "application/vnd.oasis.opendocument.text-master");
        register("ott", "application/vnd.oasis.opendocument.text-template");
        register("oth", "application/vnd.oasis.opendocument.text-web");
        register("xo", "application/vnd.olpc-sugar");
        register("dd2", "application/vnd.oma.dd2+xml");
        register("oxt", "application/vnd.openofficeorg.extension");
        register("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        register("sldx", "application/vnd.openxmlformats-officedocument.presentationml.slide");
        register("ppsx", "application/vnd.openxmlformats-officedocument.presentationml.slideshow");
        register("potx", "application/vnd.openxmlformats-officedocument.presentationml.template");
        register("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        register("xltx", "application/vnd.openxmlformats-officedocument.spreadsheetml.template");
        register("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        register("dotx", "application/vnd.openxmlformats-officedocument.wordprocessingml.template");
        register("mgp", "application/vnd.osgeo.mapguide.package");
        register("dp", "application/vnd.osgi.dp");
        register("pdb", "application/vnd.palm");
        register("paw", "application/vnd.pawaafile");
        register("str", "application/vnd.pg.format");
        register("ei6", "application/vnd.pg.osasli");
        register("efif", "application/vnd.picsel");
        register("wg", "application/vnd.pmi.widget");
        register("plf", "application/vnd.pocketlearn");
        register("pbd", "application/vnd.powerbuilder6");
        register("box", "application/vnd.previewsystems.box");
        register("mgz", "application/vnd.proteus.magazine");
        register("qps", "application/vnd.publishare-delta-tree");
        register("ptid", "application/vnd.pvi.ptid1");
        register("qxd", "application/vnd.quark.quarkxpress");
        register("bed", "application/vnd.realvnc.bed");
        register("mxl", "application/vnd.recordare.musicxml");
        register("musicxml", "application/vnd.recordare.musicxml+xml");
        register("cryptonote", "application/vnd.rig.cryptonote");
        register("cod", "application/vnd.rim.cod");
        register("link66", "application/vnd.route66.link66+xml");
        register("st", "application/vnd.sailingtracker.track");
        register("see", "application/vnd.seemail");
        register("sema", "application/vnd.sema");
        register("semd", "application/vnd.semd");
        register("semf", "application/vnd.semf");
        register("ifm", "application/vnd.shana.informed.formdata");
        register("itp", "application/vnd.shana.informed.formtemplate");
        register("iif", "application/vnd.shana.informed.interchange");
        register("ipk", "application/vnd.shana.informed.package");
        register("twd", "application/vnd.simtech-mindmapper");
        register("mmf", "application/vnd.smaf");
        register("teacher", "application/vnd.smart.teacher");
        register("sdkm", "application/vnd.solent.sdkm+xml");
        register("dxp", "application/vnd.spotfire.dxp");
        register("sfs", "application/vnd.spotfire.sfs");
        register("sdc", "application/vnd.stardivision.calc");
        register("sda", "application/vnd.stardivision.draw");
        register("sdd", "application/vnd.stardivision.impress");
        register("smf", "application/vnd.stardivision.math");
        register("sgl", "application/vnd.stardivision.writer-global");
        register("sm", "application/vnd.stepmania.stepchart");
        register("sxc", "application/vnd.sun.xml.calc");
        register("stc", "application/vnd.sun.xml.calc.template");
        register("sxd", "application/vnd.sun.xml.draw");
        register("std", "application/vnd.sun.xml.draw.template");
        register("sxi", "application/vnd.sun.xml.impress");
        register("sti", "application/vnd.sun.xml.impress.template");
        register("sxm", "application/vnd.sun.xml.math");
        register("sxw", "application/vnd.sun.xml.writer");
        register("sxg", "application/vnd.sun.xml.writer.global");
        register("stw", "application/vnd.sun.xml.writer.template");
        register("sus", "application/vnd.sus-calendar");
        register("svd", "application/vnd.svd");
        register("xsm", "application/vnd.syncml+xml");
        register("bdm", "application/vnd.syncml.dm+wbxml");
        register("xdm", "application/vnd.syncml.dm+xml");
        register("tao", "application/vnd.tao.intent-module-archive");
        register("tmo", "application/vnd.tmobile-livetv");
        register("tpt", "application/vnd.trid.tpt");
        register("mxs", "application/vnd.triscape.mxs");
        register("tra", "application/vnd.trueapp");
        register("ufd", "application/vnd.ufdl");
        register("utz", "application/vnd.uiq.theme");
        register("umj", "application/vnd.umajin");
        register("unityweb", "application/vnd.unity");
        register("uoml", "application/vnd.uoml+xml");
        register("vcx", "application/vnd.vcx");
        register("vsdx", "application/vnd.visio2013");
        register("vis", "application/vnd.visionary");
        register("vsf", "application/vnd.vsf");
        register("wbxml", "application/vnd.wap.wbxml");
        register("wmlc", "application/vnd.wap.wmlc");
        register("wmlsc", "application/vnd.wap.wmlscriptc");
        register("wtb", "application/vnd.webturbo");
        register("nbp", "application/vnd.wolfram.player");
        register("wqd", "application/vnd.wqd");
        register("stf", "application/vnd.wt.stf");
        register("xar", "application/vnd.xara");
        register("xfdl", "application/vnd.xfdl");
        register("hvd", "application/vnd.yamaha.hv-dic");
        register("hvs", "application/vnd.yamaha.hv-script");
        register("hvp", "application/vnd.yamaha.hv-voice");
        register("osf", "application/vnd.yamaha.openscoreformat");
        register("osfpvg", "application/vnd.yamaha.openscoreformat.osfpvg+xml");
        register("saf", "application/vnd.yamaha.smaf-audio");
        register("spf", "application/vnd.yamaha.smaf-phrase");
        register("zir", "application/vnd.zul");
        register("zaz", "application/vnd.zzazz.deck+xml");
        register("wgt", "application/widget");
        register("hlp", "application/winhlp");
        register("wspolicy", "application/wspolicy+xml");
        // Nothing in register restricts the characters of a key; a key starting with a digit is
        // stored like any other, and only a comma in the key triggers the extra log line.
        register("7z", "application/x-7z-compressed");
        register("abw", "application/x-abiword");
        register("ace", "application/x-ace-compressed");
        register("dmg", "application/x-apple-diskimage");
        register("aab", "application/x-authorware-bin");
        register("aam", "application/x-authorware-map");
        register("aas", "application/x-authorware-seg");
        register("bcpio", "application/x-bcpio");
        register("bz", "application/x-bzip");
        register("bz2", "application/x-bzip2");
        register("vcd", "application/x-cdlink");
        register("chat", "application/x-chat");
        register("pgn", "application/x-chess-pgn");
        register("cpio", "application/x-cpio");
        register("csh", "application/x-csh");
        register("deb", "application/x-debian-package");
        register("dir", "application/x-director");
        register("wad", "application/x-doom");
        register("ncx", "application/x-dtbncx+xml");
        register("dtb", "application/x-dtbook+xml");
        register("res", "application/x-dtbresource+xml");
        register("dvi", "application/x-dvi");
        register("bdf", "application/x-font-bdf");
        register("gsf", "application/x-font-ghostscript");
        register("psf", "application/x-font-linux-psf");
        register("otf", "application/x-font-otf");
        register("pcf", "application/x-font-pcf");
        register("snf", "application/x-font-snf");
        register("ttf", "application/x-font-ttf");
        register("pfa", "application/x-font-type1");
        register("woff", "application/x-font-woff");
        register("gnumeric", "application/x-gnumeric");
        register("gtar", "application/x-gtar");
        register("hdf", "application/x-hdf");
        register("jnlp", "application/x-java-jnlp-file");
        register("prc", "application/x-mobipocket-ebook");
        // The key here is the literal word application, an ordinary extension string in the map
        // with no link to the application/ prefix of the values.
        register("application", "application/x-ms-application");
        register("xbap", "application/x-ms-xbap");
        register("obd", "application/x-msbinder");
        register("crd", "application/x-mscardfile");
        register("clp", "application/x-msclip");
        register("mvb", "application/x-msmediaview");
        register("wmf", "application/x-msmetafile");
        register("mny", "application/x-msmoney");
        register("pub", "application/x-mspublisher");
        register("scd", "application/x-msschedule");
        register("trm", "application/x-msterminal");
        register("wri", "application/x-mswrite");
        register("nc", "application/x-netcdf");
        register("rar", "application/x-rar-compressed");
        register("sh", "application/x-sh");
        register("shar", "application/x-shar");
        register("sitx", "application/x-stuffitx");
        register("sv4cpio", "application/x-sv4cpio");
        register("sv4crc", "application/x-sv4crc");
        register("tar", "application/x-tar");
        register("tcl", "application/x-tcl");
        register("tex", "application/x-tex");
        register("tfm", "application/x-tex-tfm");
        register("texinfo", "application/x-texinfo");
        register("ustar", "application/x-ustar");
        register("src", "application/x-wais-source");
        register("fig", "application/x-xfig");
        register("xpi", "application/x-xpinstall");
        register("xdf", "application/xcap-diff+xml");
        register("xenc", "application/xenc+xml");
        register("xop", "application/xop+xml");
        register("xspf", "application/xspf+xml");
        register("mxml", "application/xv+xml");
        register("yang", "application/yang");
        register("yin", "application/yin+xml");
        register("zip", "application/zip");
        // Audio types begin here. Adding a new audio mapping anywhere in this block behaves the
        // same as adding it at the end, as long as its extension is not already registered
        // earlier.
        register("adp", "audio/adpcm");
        register("mp4a", "audio/mp4");
        register("oga", "audio/ogg");
        register("uva", "audio/vnd.dece.audio");
        register("eol", "audio/vnd.digital-winds");
        register("dra", "audio/vnd.dra");
        register("dts", "audio/vnd.dts");
        register("dtshd", "audio/vnd.dts.hd");
        register("lvp", "audio/vnd.lucent.voice");
        register("pya", "audio/vnd.ms-playready.media.pya");
        register("ecelp4800", "audio/vnd.nuera.ecelp4800");
        register("ecelp7470", "audio/vnd.nuera.ecelp7470");
        register("ecelp9600", "audio/vnd.nuera.ecelp9600");
        register("rip", "audio/vnd.rip");
        register("weba", "audio/webm");
        register("aac", "audio/x-aac");
        // The chemical and image blocks follow; grouping is by value prefix only, so related
        // extensions such as pbm, pgm and ppm sit together because their types share a prefix.
        register("cif", "chemical/x-cif");
        register("cmdf", "chemical/x-cmdf");
        register("csml", "chemical/x-csml");
        register("xyz", "chemical/x-xyz");
        register("bmp", "image/bmp");
        register("cgm", "image/cgm");
        register("g3", "image/g3fax");
        register("ief", "image/ief");
        register("ktx", "image/ktx");
        register("pjpeg", "image/pjpeg");
        register("btif", "image/prs.btif");
        register("psd", "image/vnd.adobe.photoshop");
        register("uvi", "image/vnd.dece.graphic");
        register("djvu", "image/vnd.djvu");
        register("sub", "image/vnd.dvb.subtitle");
        register("dwg", "image/vnd.dwg");
        register("dxf", "image/vnd.dxf");
        register("fbs", "image/vnd.fastbidsheet");
        register("fpx", "image/vnd.fpx");
        register("fst", "image/vnd.fst");
        register("mmr", "image/vnd.fujixerox.edmics-mmr");
        register("rlc", "image/vnd.fujixerox.edmics-rlc");
        register("mdi", "image/vnd.ms-modi");
        register("npx", "image/vnd.net-fpx");
        register("xif", "image/vnd.xiff");
        register("webp", "image/webp");
        register("ras", "image/x-cmu-raster");
        register("cmx", "image/x-cmx");
        register("fh", "image/x-freehand");
        register("pcx", "image/x-pcx");
        register("pic", "image/x-pict");
        register("pnm", "image/x-portable-anymap");
        register("pbm", "image/x-portable-bitmap");
        register("pgm", "image/x-portable-graymap");
        register("ppm", "image/x-portable-pixmap");
        register("rgb", "image/x-rgb");
        register("xbm", "image/x-xbitmap");
        register("xpm", "image/x-xpixmap");
        // Text types begin here; several text entries map structured formats such as csv and yaml,
        // and the fallback returns these strings exactly as written.
        register("ics", "text/calendar");
        register("csv", "text/csv");
        register("n3", "text/n3");
        register("par", "text/plain-bas");
        register("dsc", "text/prs.lines.tag");
        register("rtx", "text/richtext");
        register("sgml", "text/sgml");
        register("tsv", "text/tab-separated-values");
        // Single-letter keys such as t here and s, c, f and p below are ordinary entries; a lookup
        // with exactly that letter matches, while the same letter with a dot or in upper case does
        // not.
        register("t", "text/troff");
        register("ttl", "text/turtle");
        register("uri", "text/uri-list");
        register("curl", "text/vnd.curl");
        register("dcurl", "text/vnd.curl.dcurl");
        register("mcurl", "text/vnd.curl.mcurl");
        register("scurl", "text/vnd.curl.scurl");
        register("fly", "text/vnd.fly");
        register("flx", "text/vnd.fmi.flexstor");
        register("gv", "text/vnd.graphviz");
        register("3dml", "text/vnd.in3d.3dml");
        register("spot", "text/vnd.in3d.spot");
        register("jad", "text/vnd.sun.j2me.app-descriptor");
        register("wmls", "text/vnd.wap.wmlscript");
        register("s", "text/x-asm");
        register("c", "text/x-c");
        register("f", "text/x-fortran");
        register("p", "text/x-pascal");
        register("etx", "text/x-setext");
        register("uu", "text/x-uuencode");
        register("vcs", "text/x-vcalendar");
        register("yaml", "text/yaml");
        // Video types begin here and run to the end of the table, with only the x-conference entry
        // after them.
        register("3gp", "video/3gpp");
        register("3g2", "video/3gpp2");
        register("h261", "video/h261");
        register("h263", "video/h263");
        register("h264", "video/h264");
        register("jpgv", "video/jpeg");
        register("jpm", "video/jpm");
        register("mj2", "video/mj2");
        register("mp4", "video/mp4");
        register("mpeg", "video/mpeg");
        register("ogv", "video/ogg");
        register("qt", "video/quicktime");
        register("uvh", "video/vnd.dece.hd");
        register("uvm", "video/vnd.dece.mobile");
        register("uvp", "video/vnd.dece.pd");
        register("uvs", "video/vnd.dece.sd");
        register("uvv", "video/vnd.dece.video");
        register("fvt", "video/vnd.fvt");
        register("mxu", "video/vnd.mpegurl");
        register("pyv", "video/vnd.ms-playready.media.pyv");
        register("uvu", "video/vnd.uvvu.mp4");
        register("viv", "video/vnd.vivo");
        register("webm", "video/webm");
        register("f4v", "video/x-f4v");
        register("fli", "video/x-fli");
        register("flv", "video/x-flv");
        register("m4v", "video/x-m4v");
        // Last registration. New mappings belong above the summary log below so that they are
        // included in the totals it prints.
        register("ice", "x-conference/x-cooltalk");
        // Logs the totals once per process, when the single instance is built. Example: if the
        // constructor made 3 calls and one repeated a key, this prints count:3/repeatCount:1 and
        // the map holds 2 entries.
        SLog.log(TAG, "count:"+count+"/"+"repeatCount:"+repeatCount);
    }


    /**
     * Keyed by the exact extension string, case-sensitive and without a dot. It is written only by
     * register during construction and read afterwards by getMimeTypeFromExtension2, so no lock is
     * taken: no write happens after the instance is published through class initialization.
     */
    private Map<String, String> extensionToMimeType = new HashMap<String, String>();

    // The first mapping for an extension wins; later duplicates are only logged and counted.
    private void register(String extension, String mimeType) {
        // Example: register("jpg", "image/jpeg") followed by register("jpg", "image/x") leaves
        // image/jpeg in the map, sends the second call to the else branch, and raises repeatCount
        // from 0 to 1 while count goes from 0 to 2.
        if (!extensionToMimeType.containsKey(extension)) {
            extensionToMimeType.put(extension, mimeType);
            // The comma test looks at the extension key, not the MIME value, and only logs; the
            // pair has already been stored and stays in the map.
            if (extension.contains(",")) {
                SLog.log(TAG, "comma:"+extension+"-->"+mimeType);
            }
        } else {
            // The message shows both the rejected value and the one kept, so a repeat can be
            // traced back to the two register lines involved.
            SLog.log(TAG, "repeat:"+extension+"-->"+mimeType+"\n"+"repeatValue:"+extensionToMimeType.get(extension));
            // Incremented only in this branch, so repeatCount stays zero when every extension
            // passed to register is unique.
            repeatCount++;
        }
        // Incremented on both branches, so count is the number of register calls rather than the
        // number of stored keys.
        count++;
    }

    // Uses the platform table first and falls back to the local table.
    public String getMimeTypeFromExtension2(String extension) {
        // Whenever the platform maps an extension, its answer is returned as is and the local
        // entry for that key, if any, is never consulted; the local table decides only for
        // extensions the platform leaves unmapped.
        String mimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // A null and an empty platform answer are treated alike, so the local table can also
        // supply a type where the platform returns an empty string.
        if (mimeType == null || mimeType.isEmpty()) {
            // Exact, case-sensitive key lookup. When neither the platform nor the local table
            // knows the extension, the method returns null, so callers have to handle a null
            // result.
            mimeType = extensionToMimeType.get(extension);
            // Logged only when the fallback runs, including when it also finds nothing, in which
            // case the message ends with null.
            SLog.log(TAG, "getMimeTypeFromExtension by YYMimeTypeMap:"+mimeType);
        }
        return mimeType;
    }

    public String getFileExtensionFromUrl(String url) {
        // Extraction is delegated to the platform's static helper; the local map plays no part in
        // finding an extension, only in mapping one to a type.
        String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(url);
        // The fallback runs only when the platform returns null and url is non-null. Any non-null
        // platform answer is returned without inspection, and if both are null the method returns
        // null.
        if (extension == null && url != null) {
            // Uses the last dot anywhere in the string, not only in the final path segment, and
            // does not stop at query characters. Example: a/b.png?v=1 has its last dot at index 3,
            // giving .png?v=1.
            int lastIndex = url.lastIndexOf(".");
            // lastIndex > 0 rejects both the not-found value -1 and a dot at the very first
            // position, so a string such as .png yields no extension here and the method returns
            // null.
            if (lastIndex > 0 && lastIndex < url.length()) {
                // The substring keeps the dot itself. Example: for a/b.png the dot is at index 3
                // and the result is .png; for a string ending in a dot, such as a/b., the result
                // is just the dot.
                extension = url.substring(lastIndex, url.length());
                // Logged only when the substring fallback produces a value, which marks results
                // that came from this method rather than from the platform.
                SLog.log(TAG, "getFileExtensionFromUrl by substring:"+extension);
            }
        }
        return extension;
    }

}
