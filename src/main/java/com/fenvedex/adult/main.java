/*
 * Drives the whole app from one activity. Each screen is a layout loaded by _showlayout, and
 * button and list events call into config, themes, chat and the other modules, whose server
 * answers all return to _jobdone, which dispatches on the job name to the next screen. Board and
 * rack live in static arrays of 225 and 7 strings: a one-character string is a tile, lowercase
 * while it was placed this turn and uppercase once submitted, and any other string marks an empty
 * square. onCreate runs initializeProcessGlobals before raising activity_create, because the
 * handlers depend on those globals.
 */
package com.fenvedex.adult;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CheckBoxWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.util.Arrays;

public class main extends android.app.Activity {
	public static main mostCurrent;
	public static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	public static BA processBA;
	public ActivityWrapper _activity;
	public Common __c = null;

public static Class<?> getObject() {
    return main.class;
}
/**
 * Guarded by processGlobalsRun, so the globals of every module are set up once per process even
 * when the activity is recreated.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
        processGlobalsRun = true;
        try {
            main._process_globals();
            config._process_globals();
            scorescreen._process_globals();
            cache._process_globals();
            themecache._process_globals();
            appstore._process_globals();
            themes._process_globals();
            pushservice._process_globals();
            chat._process_globals();
            httputils2service._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * Each create rebuilds processBA and the root FrameLayout. activity_create gets isFirst, which is
 * true only for the first create in the process, so one-time setup is not repeated.
 */
@Override
public void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    android.widget.FrameLayout frame = new android.widget.FrameLayout(this);
    setContentView(frame);
    processBA = new BA(this, null, null, "com.fenvedex.adult", "com.fenvedex.adult.main");
    processBA.loadHtSubs(this.getClass());
    initializeProcessGlobals();
    _activity = new ActivityWrapper();
    _activity.setObject(frame);
    BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
}
@Override
public void onResume() {
    super.onResume();
    mostCurrent = this;
    processBA.raiseEvent(null, "activity_resume");
}
@Override
public void onPause() {
    super.onPause();
    processBA.raiseEvent(null, "activity_pause", isFinishing());
}
/**
 * The back key is consumed only when activity_keypress returns true; otherwise the default
 * handling applies.
 */
@Override
public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    Object handled = processBA.raiseEvent(null, "activity_keypress", keyCode);
    return Boolean.TRUE.equals(handled) || super.onKeyDown(keyCode, event);
}
public config _config = null;
public scorescreen _scorescreen = null;
public cache _cache = null;
public themecache _themecache = null;
public appstore _appstore = null;
public themes _themes = null;
public pushservice _pushservice = null;
public chat _chat = null;
public httputils2service _httputils2service = null;
public static httpjob _httpjob = null;
public static httpjob _balancejob = null;
public static httpjob _pushjob = null;
public static httpjob _filedatejob = null;
public static httpjob _themefilejob = null;
public static httpjob _cachejob = null;
public static String[] _boardletters = null;
public static String[] _boardoriginal = null;
public static int _lastletterindex = 0;
public static String[] _rackletters = null;
public static String _rackstring = "";
public static int _racksize = 0;
public static List _pendinglist = null;
public static boolean _isnewgame = false;
public static float _fontsize = 0f;
public static boolean _main_httpinflight = false;
public static String _currentlayout = "";
public static String[] _placedtiles = null;
public static int _selectedrack = 0;
public static int _wildcell = 0;
public static int _movescore = 0;
public static int _scoreposition = 0;
public static int _selectedtheme = 0;
public static int _giftamount = 0;
public static LabelWrapper[] _boardcells = null;
public static LabelWrapper[] _rackcells = null;
public static gamelistview _gamelist = null;
public static textlistview _playerlist = null;
public static textlistview _chatlist = null;
public static cataloghorizview _categoryview = null;
public static cataloghorizview _themeview = null;
public static LabelWrapper _lblstatus = null;
public static EditTextWrapper _txtname = null;
public static EditTextWrapper _txtpassword = null;
public static EditTextWrapper _txtemail = null;
public static CheckBoxWrapper _chkrandom = null;
public static LabelWrapper _lblbalance = null;
public static ScrollViewWrapper _svgames = null;
public static LabelWrapper _lblscores = null;
public static PanelWrapper _pnlboard = null;
public static PanelWrapper _pnlrack = null;
public static ConcreteViewWrapper _btnaccept = null;
public static ConcreteViewWrapper _btndecline = null;
public static ScrollViewWrapper _svletters = null;
public static LabelWrapper _lblpeek = null;
public static ScrollViewWrapper _svmoves = null;
public static PanelWrapper _pnlscore = null;
public static ScrollViewWrapper _svchat = null;
public static EditTextWrapper _txtmessage = null;
public static ScrollViewWrapper _svplayers = null;
public static HorizontalScrollViewWrapper _hsvcategories = null;
public static HorizontalScrollViewWrapper _hsvthemes = null;
public static WebViewWrapper _wvtheme = null;
public static LabelWrapper _lblsubscription = null;
public static ScrollViewWrapper _svgift = null;
public static EditTextWrapper _txtamount = null;
public static ScrollViewWrapper _svblock = null;
/**
 * The board is 15 x 15, so 225 cells with indexes 0 to 224, and the rack has 7 slots. All start as
 * empty strings, which draw as plain squares. _selectedrack -1 means no rack tile is selected. The
 * six jobs are created here but only initialized in _activity_create.
 */
public static String  _process_globals() throws Exception{
_httpjob = new httpjob();
_balancejob = new httpjob();
_pushjob = new httpjob();
_filedatejob = new httpjob();
_themefilejob = new httpjob();
_cachejob = new httpjob();
_lastletterindex = 224;
_boardletters = new String[225];
Arrays.fill(_boardletters, "");
_boardoriginal = new String[225];
Arrays.fill(_boardoriginal, "");
_placedtiles = new String[225];
Arrays.fill(_placedtiles, "");
_racksize = 7;
_rackletters = new String[_racksize];
Arrays.fill(_rackletters, "");
_rackstring = "";
_pendinglist = new List();
_pendinglist.Initialize();
_isnewgame = false;
_fontsize = 18f;
_main_httpinflight = false;
_currentlayout = "";
_selectedrack = -1;
return "";
}
/**
 * On the first create the data directory is set before server.txt is read from it, and the jobs
 * are given their names with main as the JobDone target. A saved account leads straight to
 * playerLogin, whose reply _jobdone handles; otherwise the intro screen follows.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
config._datadirectory = File.getDirInternal();
// The server address is a setting of this machine: server.txt in the data folder
if (File.Exists(config._datadirectory,"server.txt")) { 
config._app_url = File.ReadString(config._datadirectory,"server.txt").trim();
 };
config._initlettervalues(processBA);
config._initwords(processBA);
cache._initialize(processBA);
themecache._initialize(processBA);
appstore._initialize(processBA);
_httpjob._initialize(processBA,"httpjob",main.getObject());
_balancejob._initialize(processBA,"balanceAdjust",main.getObject());
_pushjob._initialize(processBA,"push",main.getObject());
_filedatejob._initialize(processBA,"fileDate",main.getObject());
_themefilejob._initialize(processBA,"themeFile",main.getObject());
_cachejob._initialize(processBA,"cacheImage",main.getObject());
 };
_showlayout("splashlayout");
if (config._loadaccount(processBA)) { 
_lblstatus.setText("Signing in as "+config._accountname+"...");
config._playerlogin(processBA);
 }else {
_showlayout("introlayout");
 };
return "";
}
public static String  _activity_resume() throws Exception{
pushservice._appvisible = Common.True;
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
pushservice._appvisible = Common.False;
return "";
}
/**
 * Back from sign in or sign up returns to the intro. From the wild letter, peek, moves, score or
 * chat screens it goes through _btncancel_click, which takes back this turn's tiles and redraws
 * the game. On home, intro and splash it returns false so the system handles the key. Any other
 * layout, for example buylayout, goes home.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode!=android.view.KeyEvent.KEYCODE_BACK) return Common.False;
switch (BA.switchObjectToInt(_currentlayout,"signinlayout","signuplayout","getwildlayout","sneekpeeklayout","bomoveslayout","scorelayout","chatlayout","homelayout","introlayout","splashlayout")) {
case 0: case 1: {
_showlayout("introlayout");
 break; }
case 2: case 3: case 4: case 5: case 6: {
_btncancel_click();
 break; }
case 7: case 8: case 9: {
return Common.False; }
default: {
_showhome();
 break; }
}
return Common.True;
}
/**
 * _currentlayout is what the key handler and _jobdone test to know which screen is showing, so it
 * is updated on every layout change.
 */
public static String  _showlayout(String _name) throws Exception{
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout(_name,processBA);
_currentlayout = _name;
return "";
}
public static String  _showbusy(String _text) throws Exception{
Common.ProgressDialogShow(processBA,_text);
return "";
}
/**
 * A new game list is built on every visit, because the layout load replaced the old views. The
 * gameSearch reply then fills it in _jobdone.
 */
public static String  _showhome() throws Exception{
_showlayout("homelayout");
_gamelist = new gamelistview();
_gamelist._initialize(processBA,main.getObject(),"GameList",_svgames);
_showbalance();
config._gamesearch(processBA);
return "";
}
public static textlistview  _newtextlist(String _eventname,ScrollViewWrapper _sv) throws Exception{
textlistview _list = new textlistview();
_list._initialize(processBA,main.getObject(),_eventname,_sv);
return _list;
}
public static String  _showbalance() throws Exception{
if (_lblbalance != null) _lblbalance.setText("Balance: "+BA.NumberToString(config._balance)+" BoBucks");
return "";
}
// Sign in and sign up
public static String  _btnsignin_click() throws Exception{
_showlayout("signinlayout");
return "";
}
public static String  _btnsignup_click() throws Exception{
_showlayout("signuplayout");
return "";
}
public static String  _btnlogin_click() throws Exception{
// The name is trimmed but the password is sent as typed.
config._accountname = _txtname.getText().trim();
config._accountpassword = _txtpassword.getText();
config._playerlogin(processBA);
return "";
}
public static String  _btnreset_click() throws Exception{
config._accountname = _txtname.getText().trim();
config._resetpassword(processBA);
return "";
}
public static String  _btncreate_click() throws Exception{
config._accountname = _txtname.getText().trim();
config._accountemail = _txtemail.getText().trim();
config._accountpassword = _txtpassword.getText();
config._israndomopponent = _chkrandom.getChecked();
config._newaccount(processBA);
return "";
}
/**
 * Runs after a successful sign in or account creation. _main_httpinflight takes the subscription
 * check, and the theme date check starts with an empty reply. gcm.txt holds the device name on its
 * first line and the token on its second; the token is registered only when it is present and not
 * empty. If no token is known afterwards, pushservice is asked to register the device.
 */
public static String  _signedin() throws Exception{
config._saveaccount(processBA);
_main_httpinflight = config._issubscribed(processBA);
// The cached theme files are checked against the server's dates, one request at a time
themecache._checkfiledate(processBA,"");
if (File.Exists(config._datadirectory,"gcm.txt")) { 
List _gcm = File.ReadList(config._datadirectory,"gcm.txt");
if (_gcm.getSize()>1 && BA.ObjectToString(_gcm.Get(1)).length()>0) { 
config._devicename = BA.ObjectToString(_gcm.Get(0));
config._devicetoken = BA.ObjectToString(_gcm.Get(1));
config._pushregister(processBA);
 }
 };
if (config._devicetoken.length()==0) { 
Common.CallSubDelayed2(processBA,pushservice.getObject(),"RegisterDevice",Common.False);
 };
_showhome();
return "";
}
/**
 * Parses the reply as a JSON array and returns its first object, or null for an empty array such
 * as "[]". Callers read null as no player found or, for a name check, the name being free.
 */
public static Map  _firstplayer(String _json) throws Exception{
JSONParser _parser = new JSONParser();
_parser.Initialize(_json);
List _players = _parser.NextArray();
if (_players.getSize()==0) return null;
Map _player = new Map();
_player.setObject((Map.MyMap)(_players.Get(0)));
return _player;
}
// Game list
public static String  _btnrefresh_click() throws Exception{
config._gamesearch(processBA);
return "";
}
public static String  _gamelist_itemclick(Object _gameid) throws Exception{
config._getgame(processBA,BA.ObjectToString(_gameid));
return "";
}
/**
 * Reloads the game only when that same game is on screen and refreshes the list only on the home
 * screen; on any other screen nothing happens.
 */
public static String  _updategame(String _gameid) throws Exception{
if (_currentlayout.equals("gamelayout") && config._gameid.equals(_gameid)) { 
config._getgame(processBA,_gameid);
 }else if (_currentlayout.equals("homelayout")) { 
config._gamesearch(processBA);
 };
return "";
}
/**
 * Reloads the chat when that game's chat is open; on every other screen it refreshes the game list
 * instead.
 */
public static String  _updatechat(String _gameid) throws Exception{
if (_currentlayout.equals("chatlayout") && config._gameid.equals(_gameid)) { 
chat._searchchat(processBA);
 }else { 
config._gamesearch(processBA);
 };
return "";
}
// The game screen: 15 x 15 board cells and the rack, made in code
public static String  _showgame() throws Exception{
_showlayout("gamelayout");
int _size = (int) (_pnlboard.getWidth()/15.0);
_boardcells = new LabelWrapper[225];
for (int _i = 0; _i <= _lastletterindex; _i++) {
_boardcells[_i] = _newcell("Cell",_i);
_pnlboard.AddView((android.view.View)(_boardcells[_i].getObject()),(_i%15)*_size,(_i/15)*_size,_size-1,_size-1);
 }
_rackcells = new LabelWrapper[_racksize];
for (int _i = 0; _i < _racksize; _i++) {
_rackcells[_i] = _newcell("RackCell",_i);
_pnlrack.AddView((android.view.View)(_rackcells[_i].getObject()),_i*(_pnlrack.getHeight()+2),0,_pnlrack.getHeight(),_pnlrack.getHeight());
 }
_drawtiles();
// Player indexes in config are 1-based, hence the -1. Accept and decline show only while the local
// player has not yet accepted.
boolean _waiting = !config._playeraccepted[config._localplayerindex-1];
_btnaccept.setVisible(_waiting);
_btndecline.setVisible(_waiting);
StringBuilder _sb = new StringBuilder();
for (int _i = 0; _i < config._numberplayers; _i++) {
_sb.append(config._playernames[_i]).append(": ").append(config._playerscores[_i]).append("   ");
 }
_sb.append("\nTurn: ").append(config._playernames[config._currentplayer-1]);
// A game state of 20 or more names a winner at index state - 21; with 3 players, state 22 names
// playernames[1].
if (config._gamestate>=20 && config._gamestate-21<config._numberplayers) { 
_sb.append("   Winner: ").append(config._playernames[config._gamestate-21]);
 };
_lblscores.setText(_sb.toString());
return "";
}
/**
 * The tag holds the cell's index, so a single Cell or RackCell click handler can find the clicked
 * cell through _sendertag.
 */
public static LabelWrapper  _newcell(String _event,int _index) throws Exception{
LabelWrapper _cell = new LabelWrapper();
_cell.Initialize(processBA,_event);
_cell.setTag(_index);
_cell.setGravity(Common.Gravity.CENTER);
_cell.setTextColor(Common.Colors.Black);
return _cell;
}
/**
 * A one-character string shows as an uppercase letter on its tile image, whatever its case in the
 * array. Any other string is a blank square, red for "++" and green for everything else, including
 * the empty string.
 */
public static String  _drawcell(LabelWrapper _cell,String _letter) throws Exception{
if (_letter.length()==1) { 
_cell.setText(_letter.toUpperCase());
_cell.SetBackgroundImage((android.graphics.Bitmap)(config._tilebitmap(processBA,_letter).getObject()));
 }else { 
_cell.setText("");
_cell.setColor(_letter.equals("++") ? Common.Colors.ARGB(255,200,60,60) : Common.Colors.ARGB(255,30,90,50));
 };
return "";
}
public static String  _drawtiles() throws Exception{
for (int _i = 0; _i <= _lastletterindex; _i++) {
_drawcell(_boardcells[_i],_boardletters[_i]);
 }
for (int _i = 0; _i < _racksize; _i++) {
_drawcell(_rackcells[_i],_rackletters[_i]);
 }
// Applied after the rack is drawn, so the yellow mark overrides the selected tile's image.
if (_selectedrack>=0) _rackcells[_selectedrack].setColor(Common.Colors.Yellow);
return "";
}
public static int  _sendertag() throws Exception{
ConcreteViewWrapper _v = new ConcreteViewWrapper();
_v.setObject((android.view.View)(Common.Sender(processBA)));
return (int) BA.ObjectToNumber(_v.getTag());
}
public static String  _rackcell_click() throws Exception{
int _i = _sendertag();
// Only a slot holding a tile can be selected; clicking an empty slot keeps the current selection.
if (_rackletters[_i].length()==1) _selectedrack = _i;
_drawtiles();
return "";
}
public static String  _cell_click() throws Exception{
int _i = _sendertag();
String _cell = _boardletters[_i];
// An empty square with a selected rack tile takes that tile. A lowercase letter (ASCII 97 and
// above), placed this turn, goes back to the rack. Uppercase letters from earlier turns ignore the
// click.
if (_cell.length()!=1 && _selectedrack>=0) { 
if (_rackletters[_selectedrack].equals("?")) { 
// A wild tile asks for the letter it stands for
_wildcell = _i;
_showlayout("getwildlayout");
textlistview _letters = _newtextlist("Letters",_svletters);
List _alphabet = new List();
_alphabet.Initialize();
for (char _c = 'A'; _c <= 'Z'; _c++) _alphabet.Add(String.valueOf(_c));
_letters._additems(_alphabet);
return "";
 };
_placetile(_i,_rackletters[_selectedrack]);
 }else if (_cell.length()==1 && Common.Asc(_cell.charAt(0))>=97) { 
_takeback(_i);
 };
_drawtiles();
return "";
}
/**
 * Needs a selected rack slot. _placedtiles keeps the rack tile itself, so a wild tile shown as "e"
 * goes back as "?". The board gets the letter in lowercase to mark it as placed this turn.
 */
public static String  _placetile(int _i,String _letter) throws Exception{
_placedtiles[_i] = _rackletters[_selectedrack];
_boardletters[_i] = _letter.toLowerCase();
_rackletters[_selectedrack] = "";
_selectedrack = -1;
return "";
}
/**
 * The tile goes into the first empty rack slot, and the cell gets back what _boardoriginal holds
 * for it. With no empty slot nothing changes.
 */
public static String  _takeback(int _i) throws Exception{
for (int _r = 0; _r < _racksize; _r++) {
if (_rackletters[_r].length()==0) { 
_rackletters[_r] = _placedtiles[_i];
_boardletters[_i] = _boardoriginal[_i];
return "";
 };
 }
return "";
}
/**
 * The wild bonus bit is added to _usedbonuses, and _showgame rebuilds the board because the letter
 * picker replaced it.
 */
public static String  _letters_itemclick(Object _letter) throws Exception{
_placetile(_wildcell,BA.ObjectToString(_letter));
config._usedbonuses = Common.Bit.Or(config._usedbonuses,config._bm_getwild);
_showgame();
return "";
}
/**
 * _scoremove returns the move's score or an error code: -1 for an unknown word or tiles not
 * joining the board, -2 for tiles not in one line, -3 for a first word missing the centre. Placed
 * tiles stay lowercase on the board until the move is submitted or cancelled.
 */
public static String  _btnplay_click() throws Exception{
if (config._canplay(processBA)==Common.False) { 
Common.Msgbox("It is not your turn.","Play",processBA);
return "";
 };
_movescore = config._scoremove(processBA);
switch (_movescore) {
case -1: {
Common.Msgbox("A word is not in the word list, or the tiles do not join the board.","Invalid Move",processBA);
return ""; }
case -2: {
Common.Msgbox("Place the tiles in one row or one column.","Invalid Move",processBA);
return ""; }
case -3: {
Common.Msgbox("The first word must cover the centre.","Invalid Move",processBA);
return ""; }
}
config._addtilesremaining(processBA);
_showlayout("bomoveslayout");
_newtextlist("Moves",_svmoves)._additems(_pendinglist);
return "";
}
public static String  _btnsubmit_click() throws Exception{
int _local = config._localplayerindex-1;
// Scores are kept as strings, so the stored score is parsed, increased and formatted again: "35"
// plus a move of 12 becomes "47".
config._playerscores[_local] = BA.NumberToString(BA.ObjectToNumber(config._playerscores[_local])+_movescore);
config._summarypoints[_local] = config._movepoints;
config._summarymultipliers[_local] = config._movemultiplier;
config._summarymoves[_local] = config._usedbonuses;
config._summarywords[_local] = config._longestword;
// Making this turn's letters uppercase and copying them into _boardoriginal fixes them, so
// _cell_click and _btncancel_click can no longer take them back.
for (int _i = 0; _i <= _lastletterindex; _i++) {
if (_boardletters[_i].length()==1) { 
_boardletters[_i] = _boardletters[_i].toUpperCase();
_boardoriginal[_i] = _boardletters[_i];
 };
 }
config._refillrack(processBA);
config._racktiles[_local] = _rackstring;
_isnewgame = Common.False;
config._passcount = 0;
config._countremainingtiles(processBA);
// The game ends when the player's rack is empty after refilling and the bag has no tiles left;
// otherwise play passes on. In both cases the game is then sent to the server and the next player
// notified.
if (_rackstring.length()==0 && config._tilesremaining==0) { 
config._gamesummary(processBA);
 }else { 
config._nextplayer(processBA);
 };
config._gameupdate(processBA);
config._notifynextplayer(processBA);
return "";
}
/**
 * Every lowercase tile goes back to the rack before the game screen is rebuilt; this also serves
 * the back key from the other game screens.
 */
public static String  _btncancel_click() throws Exception{
for (int _i = 0; _i <= _lastletterindex; _i++) {
if (_boardletters[_i].length()==1 && Common.Asc(_boardletters[_i].charAt(0))>=97) _takeback(_i);
 }
_selectedrack = -1;
_showgame();
return "";
}
public static String  _btnpass_click() throws Exception{
// Each pass adds one to _passcount, which a submitted move sets back to 0.
config._passcount = config._passcount+1;
config._usedbonuses = Common.Bit.Or(config._usedbonuses,config._bm_pass);
config._summarymoves[config._localplayerindex-1] = config._usedbonuses;
config._nextplayer(processBA);
config._gameupdate(processBA);
config._notifynextplayer(processBA);
return "";
}
public static String  _btnpeek_click() throws Exception{
// Using the peek sets its bonus bit. Slots marked "*" are left out, and the others are listed as
// the tiles in the bag.
config._usedbonuses = Common.Bit.Or(config._usedbonuses,config._bm_sneekpeek);
config._countremainingtiles(processBA);
StringBuilder _sb = new StringBuilder();
for (int _i = 0; _i < config._mastertiles.length(); _i++) {
if (!config._tileslots[_i].equals("*")) _sb.append(config._tileslots[_i]).append(" ");
 }
_showlayout("sneekpeeklayout");
_lblpeek.setText(BA.NumberToString(config._tilesremaining)+" tiles in the bag:\n"+_sb.toString());
return "";
}
public static String  _btnscore_click() throws Exception{
_scoreposition = config._localplayerindex-1;
_showlayout("scorelayout");
scorescreen._drawscorescreen(processBA,_pnlscore,new CanvasWrapper(),_scoreposition);
return "";
}
/**
 * The same button serves two screens. On the score screen it steps to the next player's page,
 * wrapping around, so with 3 players page 2 goes to 0. On the opponent screen it needs at least
 * two seated players, the local one included, before moving on to the theme choice.
 */
public static String  _btnnext_click() throws Exception{
if (_currentlayout.equals("scorelayout")) { 
_scoreposition = (_scoreposition+1)%config._numberplayers;
scorescreen._drawscorescreen(processBA,_pnlscore,new CanvasWrapper(),_scoreposition);
return "";
 };
if (config._numberplayers<2) { 
Common.Msgbox("Choose at least one opponent.","New Game",processBA);
return "";
 };
_showlayout("bonuslistlayout");
_showbalance();
_categoryview = new cataloghorizview();
_categoryview._initialize(processBA,main.getObject(),"Categories",_hsvcategories);
_themeview = new cataloghorizview();
_themeview._initialize(processBA,main.getObject(),"Themes",_hsvthemes);
_selectedtheme = -1;
config._catalogsearch(processBA);
return "";
}
public static String  _btnback_click() throws Exception{
if (_currentlayout.equals("morelayout")) { 
_showhome();
 }else { 
_showgame();
 };
return "";
}
public static String  _btnaccept_click() throws Exception{
config._gameaccepted(processBA,config._localplayerindex);
return "";
}
public static String  _btndecline_click() throws Exception{
config._gamedeclined(processBA,config._localplayerindex);
config._senddecline(processBA);
return "";
}
public static String  _btnhome_click() throws Exception{
_showhome();
return "";
}
// Chat
public static String  _btnchat_click() throws Exception{
_showlayout("chatlayout");
_chatlist = _newtextlist("ChatList",_svchat);
chat._searchchat(processBA);
return "";
}
public static String  _btnsend_click() throws Exception{
chat._postchatmessage(processBA,_txtmessage.getText());
config._sendchat(processBA);
_txtmessage.setText("");
return "";
}
// New game: opponents, then a theme
public static String  _btnnewgame_click() throws Exception{
// Seat 0 always holds the local player, so the count starts at 1.
config._initplayerslots(processBA);
config._playerids[0] = config._playerid;
config._playernames[0] = config._accountname;
config._numberplayers = 1;
_showlayout("opponentlayout");
_playerlist = _newtextlist("Players",_svplayers);
config._opponentsearch(processBA);
return "";
}
public static String  _players_itemclick(Object _player) throws Exception{
Map _m = new Map();
_m.setObject((Map.MyMap)(_player));
_seatplayer(_m);
return "";
}
/**
 * A player who is already seated is ignored silently, and a fifth player is refused.
 */
public static String  _seatplayer(Map _player) throws Exception{
String _id = BA.ObjectToString(_player.Get("playerID"));
for (int _i = 0; _i < config._numberplayers; _i++) {
if (config._playerids[_i].equals(_id)) return "";
 }
if (config._numberplayers>=4) { 
Common.Msgbox("The game has four players.","New Game",processBA);
return "";
 };
config._playerids[config._numberplayers] = _id;
config._playernames[config._numberplayers] = BA.ObjectToString(_player.Get("name"));
config._numberplayers = config._numberplayers+1;
Common.ToastMessageShow(BA.ObjectToString(_player.Get("name"))+" joins the game.",Common.False);
return "";
}
/**
 * On the gift screen the name is looked up for a gift (playerLookup); elsewhere it is searched to
 * seat an opponent (playerID).
 */
public static String  _btnfind_click() throws Exception{
if (_currentlayout.equals("giftlayout")) { 
config._playerlookup(processBA,_txtname.getText().trim());
 }else { 
config._playeridsearch(processBA,_txtname.getText().trim());
 };
return "";
}
public static String  _btnrandom_click() throws Exception{
config._opponentrandom(processBA,_main_httpinflight);
return "";
}
/**
 * After the category list is refilled, the themes are filtered by category "1".
 */
public static String  _fillcatalog() throws Exception{
_categoryview._clear();
themes._populatecategoryview(processBA,_categoryview);
_themeview._clear();
themes._populatefilteredview(processBA,_themeview,"1");
return "";
}
public static String  _categories_itemclick(Object _categoryid) throws Exception{
_themeview._clear();
themes._populatefilteredview(processBA,_themeview,BA.ObjectToString(_categoryid));
return "";
}
public static String  _themes_itemclick(Object _index) throws Exception{
_selectedtheme = (int) BA.ObjectToNumber(_index);
_wvtheme.LoadHtml(themes._getthemedescriptionhtml(processBA,_selectedtheme));
return "";
}
/**
 * A theme costing more than the balance sends the player to the buy screen. The creator is player
 * 1, and every seated player gets a fresh rack from the new tile bag. For a priced theme the
 * creator's pay state is set and the balance is lowered by the cost before the game is created.
 */
public static String  _btnstart_click() throws Exception{
if (_selectedtheme<0) { 
Common.Msgbox("Choose a theme.","New Game",processBA);
return "";
 };
int _cost = themes._getthemecost(processBA,_selectedtheme);
if (_cost>config._balance) { 
Common.Msgbox("This theme costs more BoBucks than you have.","New Game",processBA);
_btnbuy_click();
return "";
 };
config._themename = themes._getthemename(processBA,_selectedtheme);
config._themefilename = themes._getthemefile(processBA,_selectedtheme);
config._themecost = _cost;
config._themeisadult = themes._isthemeadult(processBA,_selectedtheme);
config._buildtilebag(processBA);
config._clearboard(processBA);
Arrays.fill(config._racktiles,"");
Arrays.fill(config._playerscores,"0");
Arrays.fill(config._summarypoints,0);
Arrays.fill(config._summarymultipliers,0);
Arrays.fill(config._summarymoves,0);
Arrays.fill(config._summarywords,"");
for (int _i = 0; _i < config._numberplayers; _i++) {
config._racktiles[_i] = config._drawtiles(processBA,"");
 }
config._currentplayer = 1;
config._localplayerindex = 1;
config._gamestate = 0;
config._passcount = 0;
_isnewgame = Common.True;
if (_cost>0) { 
config._playerpaystates[0] = 1;
config._balanceadjust(processBA,(int) (-_cost));
 };
config._newgame(processBA);
return "";
}
// More: purchases, gifts, blocking, random games, signing out
public static String  _btnmore_click() throws Exception{
_showlayout("morelayout");
_chkrandom.setChecked(config._israndomopponent);
return "";
}
/**
 * Reacts only on the More screen and only to a real change, so the setChecked in _btnmore_click,
 * which passes the saved value, sends nothing.
 */
public static String  _chkrandom_checkedchange(boolean _checked) throws Exception{
if (_currentlayout.equals("morelayout")==Common.False || _checked==config._israndomopponent) return "";
config._israndomopponent = _checked;
config._updaterandom(processBA);
config._saveaccount(processBA);
return "";
}
public static String  _btnbuy_click() throws Exception{
_showlayout("buylayout");
_showbalance();
return "";
}
public static String  _btnbuy1_click() throws Exception{
appstore._purchase(processBA,1);
return "";
}
public static String  _btnbuy2_click() throws Exception{
appstore._purchase(processBA,2);
return "";
}
public static String  _btnbuy3_click() throws Exception{
appstore._purchase(processBA,3);
return "";
}
public static String  _btnbuy4_click() throws Exception{
appstore._purchase(processBA,4);
return "";
}
public static String  _btnsubscribe_click() throws Exception{
_showlayout("subscribelayout");
_lblsubscription.setText("Subscribed until: "+config._subscriptiondatestring(processBA));
return "";
}
public static String  _btnsub1_click() throws Exception{
appstore._purchase(processBA,5);
return "";
}
public static String  _btnsub2_click() throws Exception{
appstore._purchase(processBA,6);
return "";
}
public static String  _btnsub3_click() throws Exception{
appstore._purchase(processBA,7);
return "";
}
public static String  _btnsub4_click() throws Exception{
appstore._purchase(processBA,8);
return "";
}
public static String  _appstore_billingsupported(boolean _supported,String _message) throws Exception{
appstore._billingavailable = _supported;
return "";
}
/**
 * The sign of appstore._purchaseamount decides what was bought: a positive amount is added to the
 * balance, and a negative one extends the subscription by its absolute value.
 */
public static String  _appstore_purchasecompleted(boolean _success,Object _product) throws Exception{
if (_success==Common.False) { 
Common.Msgbox("The purchase was not completed.","App Store",processBA);
 }else if (appstore._purchaseamount>0) { 
config._balanceadjust(processBA,appstore._purchaseamount);
 }else if (appstore._purchaseamount<0) { 
config._updatesubscription(processBA,(int) (-appstore._purchaseamount));
 };
return "";
}
public static String  _btngift_click() throws Exception{
_showlayout("giftlayout");
_playerlist = _newtextlist("GiftList",_svgift);
config._giftsearch(processBA);
return "";
}
public static String  _giftlist_itemclick(Object _player) throws Exception{
Map _m = new Map();
_m.setObject((Map.MyMap)(_player));
_giftto(_m);
return "";
}
/**
 * Text that is not a number counts as 0. The amount must be between 1 and the balance, so with a
 * balance of 50 a gift of 60 is refused. _giftamount keeps it for the sendGift reply, which then
 * lowers the balance.
 */
public static String  _giftto(Map _player) throws Exception{
int _amount = 0;
try {
_amount = Integer.parseInt(_txtamount.getText().trim());
} catch (NumberFormatException e) {
_amount = 0;
}
if (_amount<=0 || _amount>config._balance) { 
Common.Msgbox("Enter an amount of BoBucks that you have.","Gift",processBA);
return "";
 };
_giftamount = _amount;
config._sendgift(processBA,_amount,BA.ObjectToString(_player.Get("playerID")));
return "";
}
public static String  _btnblock_click() throws Exception{
_showlayout("blocklayout");
_playerlist = _newtextlist("BlockList",_svblock);
config._blocksearch(processBA);
return "";
}
public static String  _blocklist_itemclick(Object _player) throws Exception{
Map _m = new Map();
_m.setObject((Map.MyMap)(_player));
config._blockplayer(processBA,BA.ObjectToString(_m.Get("playerID")));
return "";
}
/**
 * Only the saved account file and the player id are cleared; the other account fields stay in
 * memory until the next sign in.
 */
public static String  _btnsignout_click() throws Exception{
File.Delete(config._datadirectory,"Account.txt");
config._playerid = "";
_showlayout("introlayout");
return "";
}
// Every answer of the game server arrives here
public static String  _jobdone(httpjob _job) throws Exception{
String _reply = "";
if (_job==_cachejob) { 
if (_job._success) cache._saveimage(processBA,_job._getbitmap(),cache._currentname);
cache._downloadnext(processBA);
// When the queue ends, a catalog on screen is filled again so the images show
if (cache._downloading==Common.False && _currentlayout.equals("bonuslistlayout")) _fillcatalog();
return "";
 };
if (_job==_themefilejob) { 
if (_job._success) themecache._writecurrentfile(processBA,_job._getstring());
themecache._downloadnext(processBA);
return "";
 };
if (_job==_filedatejob) { 
themecache._checkfiledate(processBA,_job._success ? _job._getstring() : "");
return "";
 };
Common.ProgressDialogHide();
if (_job._success==Common.False) { 
Common.Log(_job._errormessage);
Common.ToastMessageShow("Error sending request.",Common.True);
if (_currentlayout.equals("splashlayout")) _showlayout("introlayout");
return "";
 };
_reply = _job._getstring().trim();
_job._release();
switch (BA.switchObjectToInt(_job._jobname,"playerLogin","resetPassword","newAccount1","newAccount2","gameSearch","gameRefunded","getGame","gameUpdate","newGame","gameAccepted","gameDeclined","opponentSearch","playerID","opponentRandom","catalogSearch","giftSearch","playerLookup","blockSearch","blockPlayer","chatSearch","chatPost","updateSubscription","balanceAdjust","sendGift")) {
case 0: {
// A reply starting with "{" is the account object; anything else means the sign in was refused,
// and the sign-in screen is shown if it is not already.
if (_reply.startsWith("{")) { 
JSONParser _parser = new JSONParser();
_parser.Initialize(_reply);
Map _account = _parser.NextObject();
config._playerid = BA.ObjectToString(_account.Get("playerID"));
config._accountemail = BA.ObjectToString(_account.Get("email"));
config._balance = (int) BA.ObjectToNumber(_account.Get("balance"));
config._israndomopponent = _account.Get("isRandom").equals("1");
config._subscriptiondate = BA.ObjectToString(_account.Get("datetimeAdult"));
_signedin();
 }else { 
Common.Msgbox("The name or the password is wrong.","Sign In",processBA);
if (_currentlayout.equals("signinlayout")==Common.False) _showlayout("signinlayout");
 };
 break; }
case 1: {
Common.Msgbox(_reply,"Reset Password",processBA);
 break; }
case 2: {
// The first step of creating an account checks the name: an empty result means the name is free,
// and only then is the account created. Its reply, the next case, is the new player id.
if (_firstplayer(_reply)==null) { 
config._createaccount(processBA);
 }else { 
Common.Msgbox("That name is taken. Choose another one.","Sign Up",processBA);
 };
 break; }
case 3: {
config._playerid = _reply;
config._balance = 0;
config._subscriptiondate = "";
_signedin();
 break; }
case 4: {
if (_gamelist!=null) config._fillgamelist(processBA,_gamelist,_reply);
_showbalance();
 break; }
case 5: {
config._saveaccount(processBA);
_showbalance();
 break; }
case 6: {
// The local player's rack string is split into the seven rack slots, and this turn's placement
// records and selection are cleared before the board is drawn.
config._loadgame(processBA,_reply);
config._loadthemecaches(processBA);
_rackstring = config._racktiles[config._localplayerindex-1];
config._splitintochars(processBA,_rackstring,_rackletters);
Arrays.fill(_placedtiles,"");
_selectedrack = -1;
_showgame();
 break; }
case 7: case 10: {
_showhome();
 break; }
case 8: {
// The reply is the new game's id; invites go out and the game is then loaded.
config._gameid = _reply;
config._sendinvites(processBA);
config._getgame(processBA,config._gameid);
 break; }
case 9: {
config._getgame(processBA,config._gameid);
 break; }
case 11: case 15: case 17: {
// Opponent, gift and block searches all fill the shared _playerlist. The last argument is true
// only for opponentSearch while _main_httpinflight is set.
config._fillplayerlist(processBA,_playerlist,_reply,_job._jobname.equals("opponentSearch") && _main_httpinflight);
 break; }
case 12: case 13: {
Map _player = _firstplayer(_reply);
if (_player==null) { 
Common.Msgbox("No player was found.","New Game",processBA);
 }else { 
_seatplayer(_player);
 };
 break; }
case 14: {
themes._parsethemesjson(processBA,_reply);
_fillcatalog();
 break; }
case 16: {
Map _player = _firstplayer(_reply);
if (_player==null) { 
Common.Msgbox("No player was found.","Gift",processBA);
 }else { 
_giftto(_player);
 };
 break; }
case 18: {
Common.Msgbox("The player is blocked.","Block",processBA);
config._blocksearch(processBA);
 break; }
case 19: {
chat._loadchatmessages(processBA,_chatlist,_reply);
 break; }
case 20: {
// The reply is saved as the chat id, then the chat is read again so the new message shows.
chat._setsavedchatid(processBA,_reply);
chat._searchchat(processBA);
 break; }
case 21: {
config._subscriptiondate = _reply;
_main_httpinflight = config._issubscribed(processBA);
if (_currentlayout.equals("subscribelayout")) _lblsubscription.setText("Subscribed until: "+config._subscriptiondatestring(processBA));
 break; }
case 22: {
// The reply is the new balance, which is saved with the account.
config._balance = (int) BA.ObjectToNumber(_reply);
config._saveaccount(processBA);
_showbalance();
 break; }
case 23: {
Common.Msgbox("Your gift of "+BA.NumberToString(_giftamount)+" BoBucks was sent.","Gift",processBA);
// The balance is lowered only after the server confirms the gift, using the amount kept by
// _giftto.
config._balanceadjust(processBA,(int) (-_giftamount));
 break; }
default: {
Common.Log(_job._jobname+": "+_reply);
 break; }
}
;
return "";
}
}
