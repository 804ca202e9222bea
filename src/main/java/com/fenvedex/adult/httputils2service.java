/*
 * Runs every httpjob request on its own new thread and hands the result back to the main thread.
 * _submitjob numbers the request and maps that number to the job, then snapshots the job's name,
 * link and data before the thread starts. A Handler bound to the main looper then runs
 * _completejob, which writes the result into the job, raises JobDone and frees the number.
 * _process_globals must have run first, since _submitjob needs the map.
 */
package com.fenvedex.adult;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Runs each job's request on a background thread and finishes the job on the main thread, where
 * JobDone is raised on the job's target.
 */
public class httputils2service {
private static httputils2service mostCurrent = new httputils2service();
/**
 * Task number to job; the same job object can sit under several numbers while its requests are in
 * flight.
 */
public static java.util.Map<Integer, httpjob> _taskidtojob = null;
public static int _taskcounter = 0;
public Common __c = null;
public com.fenvedex.adult.main _main = null;
public com.fenvedex.adult.config _config = null;
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
_taskidtojob = new java.util.concurrent.ConcurrentHashMap<Integer, httpjob>();
_taskcounter = 0;
return "";
}
/**
 * The job's name, link and data are read now, so a job sent again before its answer arrives still
 * finishes each request under the name it was sent with.
 */
public static String  _submitjob(final httpjob _job) throws Exception{
// Incremented on the calling thread, so the first request gets 1, the next 2, and so on.
final int _taskid = ++_taskcounter;
final String _name = _job._jobname;
final String _link = _job._url;
final String _data = _job._postdata;
_taskidtojob.put(_taskid, _job);
// Bound to the main looper, so _completejob and the JobDone handlers always run on the UI thread.
final android.os.Handler _handler = new android.os.Handler(android.os.Looper.getMainLooper());
new Thread(new Runnable() {
public void run() {
byte[] _response = null;
String _error = "";
try {
java.net.HttpURLConnection _con = (java.net.HttpURLConnection) new java.net.URL(_link).openConnection();
_con.setConnectTimeout(30000);
_con.setReadTimeout(30000);
// Non-null data makes the request a form POST with a UTF-8 body; null data leaves it a plain GET.
if (_data != null) {
_con.setDoOutput(true);
_con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
_con.getOutputStream().write(_data.getBytes("UTF8"));
}
// Any status outside 200 to 299 becomes an error such as "404 Not Found" and leaves _response
// null, which _completejob turns into _success false.
if (_con.getResponseCode() / 100 != 2) {
_error = _con.getResponseCode() + " " + _con.getResponseMessage();
} else {
java.io.InputStream _in = _con.getInputStream();
_response = _in.readAllBytes();
_in.close();
}
_con.disconnect();
} catch (Exception e) {
// Connection failures and timeouts, 30 seconds each for connecting and reading, end up here as the
// exception text.
_error = String.valueOf(e);
}
final byte[] _reply = _response;
final String _message = _error;
_handler.post(new Runnable() {
public void run() {
_completejob(_taskid, _name, _reply, _message);
}
});
}
}).start();
return "";
}
public static String  _completejob(int _taskid, String _name, byte[] _reply, String _message) {
// _success only tests that bytes came back, so a 2xx answer with an empty body counts as a success
// with an empty reply. The name is restored from the snapshot because the job may have been
// renamed and resent meanwhile.
httpjob _job = _taskidtojob.get(_taskid);
_job._jobname = _name;
_job._success = _reply != null;
_job._errormessage = _message;
_job._response = _reply;
try {
Common.CallSubNew2(_job.ba, _job._target, "JobDone", _job);
} finally {
// Runs even if a JobDone handler throws, so the task number never stays in the map.
_taskidtojob.remove(_taskid);
}
return "";
}
}
