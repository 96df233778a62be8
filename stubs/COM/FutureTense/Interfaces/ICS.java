// Stand-in for the content server host's API; not part of the product.
// Only the members that the tags call.
package COM.FutureTense.Interfaces;

import COM.FutureTense.Util.ftErrors;

import java.util.Map;
import java.util.Vector;

public interface ICS
{
    String GetVar(String name);
    void SetVar(String name, String value);
    void RemoveVar(String name);
    void PushVars();
    void PopVars();
    void SetErrno(int errno);
    int GetErrno();
    Object GetObj(String name);
    void SetObj(String name, Object value);
    String GetSSVar(String name);
    void SetSSVar(String name, String value);
    void RemoveSSVar(String name);
    FTVAL GetCgi(String name);
    String getCookie(String name);
    String GetProperty(String name);
    String GetProperty(String name, String file, boolean cache);
    String encode(String base, Map args, boolean session);
    String getNamespace();
    String ResolveVariables(String text);
    String ResolveVariables(String text, boolean delimited);
    void StreamEvalBytes(String text);
    void StreamHeader(String name, String value);
    void FlushStream();
    void DisableCache();
    void DisableFragmentCache();
    ftErrors getComplexError();
    void setComplexError(ftErrors error);

    IList GetList(String name);
    IList GetList(String name, boolean whole);
    boolean CopyList(String from, String to);
    IList SelectTo(String table, String what, String where, String orderby, int limit, String listname,
                   boolean cache, StringBuffer errstr);
    IList SQL(String table, String sql, String listname, int limit, boolean cache, StringBuffer errstr);
    IList CallSQL(String qryname, String listname, int limit, boolean cache, StringBuffer errstr);
    IList CatalogDef(String table, String listname, StringBuffer errstr);
    String literal(String table, String column, String string);
    String SQLExp(String table, String type, String verb, String string, String column, String expression);
    boolean FlushCatalog(String table);
    boolean CatalogManager(FTValList args);
    boolean CatalogManager(FTValList args, Object context);
    boolean TreeManager(FTValList args);
    boolean TreeManager(FTValList args, Object context);
    Object StartBatchContext();
    boolean CommitBatchedCommands(Object context);
    IList QueryEvents(String name, String type, Boolean enabled, String list);
    IList ReadEvent(String name, String list);

    boolean IndexCreate(String index, FTValList fields, String engine, String charset, StringBuffer errstr);
    boolean IndexAdd(String index, String entry, String detail, String wordlist, String delimiters,
                     String filelist, String date, FTValList text, FTValList files, FTValList dates,
                     String engine, String charset, StringBuffer errstr);
    boolean IndexReplace(String index, String entry, String detail, String wordlist, String delimiters,
                         String filelist, String date, FTValList text, FTValList files, FTValList dates,
                         String engine, String charset, StringBuffer errstr);
    boolean IndexRemove(String index, String entry, String engine, String charset, StringBuffer errstr);
    boolean IndexDestroy(String index, String engine, String charset, StringBuffer errstr);
    boolean IndexExists(String index, String engine, String charset, StringBuffer errstr);
    IList Search(String index, String what, String relevance, String parser, int maxresults,
                 FTValList additional, String listname, String engine, String charset, StringBuffer errstr);
    boolean SearchDateToNative(String date, StringBuffer result, String engine, String charset,
                               StringBuffer errstr);

    boolean CallElement(String name, FTValList args);
    boolean SendMail(String to, String subject, String body, String replyto, String contenttype,
                     String charset, FTValList attachments);
    int Mirror(Vector lists, Vector treenodes, String target, String username, String password,
               String cgiprefix, String inifile, int port, boolean useproxy, boolean secure,
               int httpversion, StringBuffer output);
}
