// Stand-in for the unserved Luban image compressor: decides per path whether to compress
// (true) or hand the file on as it is (false).
package top.zibin.luban;

public interface CompressionPredicate {

    boolean apply(String path);
}
