/*
 * Holds the shared state and helpers for a multiplayer word game played on a 15 by 15 board. It
 * builds and shuffles the tile bag, draws racks, checks placed words against a dictionary and a
 * theme word list, scores moves, and converts a game between these static fields and the server's
 * JSON and form-encoded text. Each network helper builds an "&key=value" body, sets a job name on
 * one of main's reused HTTP jobs (httpjob, balancejob or pushjob), and posts to a page under
 * _app_url; replies arrive asynchronously, so every such helper just returns "". The board arrays,
 * rack arrays, lastletterindex and racksize live in main and are reached through mostCurrent.
 * _process_globals allocates every array here, so it has to run before anything else; _loadgame
 * then fills the player arrays and the board that scoring and _gametomap read.
 */
package com.fenvedex.adult;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.util.Arrays;

public class config {
    /**
     * Single instance through which the static methods reach the other modules (main, chat,
     * themecache and so on); any method that touches mostCurrent._main or mostCurrent._chat needs
     * those fields set first.
     */
    private static config mostCurrent = new config();

    public static String _php_url = "";
    public static String _app_url = "";
    /**
     * Dictionary loaded by _initwords; _isvalidword scans it from the start positions in
     * _wordindex, so it must be sorted by first letter.
     */
    public static List _wordlist = null;
    /**
     * One entry per letter a..z giving the position in _wordlist where that letter's words start;
     * a negative entry means no words for that letter.
     */
    public static List _wordindex = null;
    public static List _themewords = null;
    public static List _themewordcounts = null;
    /**
     * Same per-letter start index as _wordindex, but for _themewords; _loadthemecaches treats
     * fewer than 26 entries as stale.
     */
    public static List _themewordindex = null;
    /**
     * Tile bag as one string; one character per tile, with "*" standing for a tile that has
     * already been drawn once the slots are joined back by _gametomap.
     */
    public static String _mastertiles = "";
    /**
     * Tile bag split into 256 one-tile slots; "*" marks a drawn tile and "" an unused slot.
     * _drawtiles and _countremainingtiles read and change it in place.
     */
    public static String[] _tileslots = null;
    public static String _boardstring = "";
    public static int _tilesremaining = 0;
    /**
     * Rack string per player; only indices 0 to 3 are loaded and saved although five slots are
     * allocated.
     */
    public static String[] _racktiles = null;
    /**
     * Scores are kept as text and parsed with Double.parseDouble when arithmetic is needed, as in
     * _gamesummary.
     */
    public static String[] _playerscores = null;
    /**
     * Game state code: values below 10 let anyone play in _canplay, _gamesummary stores 21 to 24
     * for the winner, and _fillgamelist refunds completed games in 41 to 48.
     */
    public static int _gamestate = 0;
    public static String _gameid = "";
    public static String _playerid = "";
    public static String _subscriptiondate = "";
    public static String[] _playerids = null;
    /**
     * 1-based slot of the local account within the current game, set by _loadgame; stays unchanged
     * if the account's ID is not among the players.
     */
    public static int _localplayerindex = 0;
    /**
     * 1-based index of the player whose turn it is; _gametomap and _notifynextplayer subtract 1 to
     * index the ID array, so 0 fails there.
     */
    public static int _currentplayer = 0;
    public static int _numberplayers = 0;
    public static int _numberaccepted = 0;
    public static boolean[] _playeraccepted = null;
    /**
     * Points per letter, indexed by the character code minus 97 ('a' is 0); allocated with 27
     * entries and filled by _initlettervalues.
     */
    public static int[] _lettervalues = null;
    public static String[] _playernames = null;
    public static int[] _playerpaystates = null;
    public static String _accountname = "";
    public static String _accountemail = "";
    public static String _accountpassword = "";
    public static boolean _israndomopponent = false;
    public static String _themename = "";
    public static String _themefilename = "";
    public static int _themecost = 0;
    public static boolean _themeisadult = false;
    public static int[] _getwildcounts = null;
    public static int[] _extralettercounts = null;
    public static int[] _freeturncounts = null;
    public static int[] _freeexchangecounts = null;
    public static int[] _extracounts = null;
    public static int[] _summarypoints = null;
    public static int[] _summarymultipliers = null;
    public static int[] _summarymoves = null;
    public static String[] _summarywords = null;
    public static int _balance = 0;
    public static boolean _isremote = false;
    public static int _passcount = 0;
    public static String _devicetoken = "";
    public static String _devicename = "";
    public static String _appkey = "";
    public static String _datadirectory = "";
    /**
     * Set only to 0 by _process_globals here.
     */
    public static int _unusedcountera = 0;
    /**
     * Move score before theme multipliers, written by _scoremove and reset by _loadgame.
     */
    public static int _movepoints = 0;
    public static int _movemultiplier = 0;
    /**
     * Bit set of bonuses used this move, combined with Bit.Or from the _bm_ masks; _getgame resets
     * it to 0.
     */
    public static int _usedbonuses = 0;
    public static String _longestword = "";
    /**
     * Bonus masks are distinct powers of two (1 to 128) assigned in _process_globals, so each can
     * be set in _usedbonuses on its own.
     */
    public static int _bm_getwild = 0;
    public static int _bm_extraletter = 0;
    public static int _bm_freeturn = 0;
    public static int _bm_freeexchange = 0;
    public static int _bm_sneekpeek = 0;
    public static int _bm_pass = 0;
    public static int _bm_swap = 0;
    public static int _bm_rack = 0;
    public Common __c = null;
    public main _main = null;
    public scorescreen _scorescreen = null;
    public cache _cache = null;
    public themecache _themecache = null;
    public appstore _appstore = null;
    public themes _themes = null;
    public pushservice _pushservice = null;
    public chat _chat = null;
    public httputils2service _httputils2service = null;

    /**
     * A code module has no instance object to return, so this always throws.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Sends the local player's ID and a signed balance change through balancejob, which is a
     * separate job object from httpjob, so a balance post does not take over httpjob's job name.
     */
    public static String _balanceadjust(BA _ba, int _adjustment) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&playerID=").Append(_playerid);
        _httpstring.Append("&adjustment=").Append(BA.NumberToString(_adjustment));
        // The same job object is reused for each request, and the job name is the only thing set
        // here that tells one request from another, so it is assigned before posting.
        mostCurrent._main._balancejob._jobname = "balanceAdjust";
        mostCurrent._main._balancejob._poststring(_app_url + "app/balanceAdjust.php", _httpstring.ToString());
        return "";
    }

    /**
     * Sends the local player as playerID1 and the other player's ID, as passed, as playerID2.
     */
    public static String _blockplayer(BA _ba, String _playerid2) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&playerID1=").Append(_playerid);
        _httpstring.Append("&playerID2=").Append(_playerid2);
        mostCurrent._main._httpjob._jobname = "blockPlayer";
        mostCurrent._main._httpjob._poststring(_app_url + "app/blockPlayer.php", _httpstring.ToString());
        return "";
    }

    /**
     * Posts to opponentSearch.php, but under the job name blockSearch rather than opponentSearch.
     */
    public static String _blocksearch(BA _ba) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&playerID=").Append(_playerid);
        mostCurrent._main._httpjob._jobname = "blockSearch";
        mostCurrent._main._httpjob._poststring(_app_url + "app/opponentSearch.php", _httpstring.ToString());
        return "";
    }

    // Board as a string: placed letters, "*" for every other cell
    public static String _bmmasktiles(BA _ba, String[] _board1) throws Exception {
        int _last = mostCurrent._main._lastletterindex;
        String _displayline = "";
        for (int _i = 0; _i <= _last; _i++) {
            if (_board1[_i].length() == 1) {
                _displayline = _displayline + _board1[_i];
            } else {
                _displayline = _displayline + "*";
            }
        }
        return _displayline;
    }

    /**
     * Walks the word from its first cell, one step right (or down when vertical) per letter, and
     * reads each cell's marker from boardoriginal. That array holds the bonus markers plus the
     * letters loaded with the game, so a cell already covered by a loaded letter no longer carries
     * a marker. Letter factors are applied to each letter before it is added, while word factors
     * accumulate and multiply the sum once at the end. For example, letters worth 1, 3 and 1 with
     * one letter doubled and a word factor of 3 give ((1*2)+3+1)*3 = 18.
     */
    public static int _scoreword(BA _ba, int _rowindex, int _colindex, boolean _vertical, String _word) throws Exception {
        int _multiplier = 1;
        String _lowerword = _word.toLowerCase();
        int _last = _word.length() - 1;
        int _result = 0;
        for (int _i = 0; _i <= _last; _i++) {
            // Only lower-case a..z (and the character after z, which reaches the final zero entry)
            // land inside the table; any character below 'a', such as '?', gives a negative index
            // and throws.
            int _letterindex = Common.Asc(_lowerword.charAt(_i)) - 97;
            int _lettervalue = _lettervalues[_letterindex];
            // The word's own letters may be upper or lower case on the board, but only the marker
            // in boardoriginal matters here; _gridindex clamps any position past the end of the
            // board to the last cell.
            String _square = mostCurrent._main._boardoriginal[_gridindex(_ba, _rowindex, _colindex)].toUpperCase();
            if (_square.equals("")) {
                _lettervalue *= 2;
            }
            if (_square.equals("")) {
                _lettervalue *= 3;
            }
            if (_square.equals("")) {
                _lettervalue *= 4;
            }
            if (_square.equals("")) {
                _lettervalue *= 5;
            }
            // The letter value, with its letter factors applied, is added before the word factors
            // are considered, so word factors never compound with one another per letter.
            _result += _lettervalue;
            if (_square.equals("")) {
                _multiplier *= 2;
            }
            if (_square.equals("")) {
                _multiplier *= 3;
            }
            if (_square.equals("")) {
                _multiplier *= 4;
            }
            _multiplier = _square.equals("") ? _multiplier * 5 : _multiplier;
            // The position moves after scoring each letter so the next letter reads its own cell.
            if (_vertical) {
                _rowindex++;
            } else {
                _colindex++;
            }
        }
        // Word factors multiply the whole sum; with no marker hit, _multiplier stays 1 and the
        // plain letter sum is returned.
        return _result * _multiplier;
    }

    // Names of all players in the game except the local account
    public static String _opponentnames(BA _ba, Map _game) throws Exception {
        // Slots 1 and 2 are always checked, while slots 3 and 4 are only added when numberPlayers
        // reaches 3 or 4. The names are compared ignoring case. Each name kept is followed by a
        // space, so the result has a trailing space. For example, with 2 players named "Ann" and
        // "Bob" and an account name "bob", the result is "Ann ".
        int _players = (int) BA.ObjectToNumber(_game.Get("numberPlayers"));
        StringBuilderWrapper _names = new StringBuilderWrapper();
        _names.Initialize();
        String _name1 = BA.ObjectToString(_game.Get("playerName1"));
        if (!_name1.toLowerCase().equals(_accountname.toLowerCase())) {
            _names.Append(_name1).Append(" ");
        }
        String _name2 = BA.ObjectToString(_game.Get("playerName2"));
        if (!_name2.toLowerCase().equals(_accountname.toLowerCase())) {
            _names.Append(_name2).Append(" ");
        }
        String _name3 = BA.ObjectToString(_game.Get("playerName3"));
        if (_players >= 3 && !_name3.toLowerCase().equals(_accountname.toLowerCase())) {
            _names.Append(_name3).Append(" ");
        }
        String _name4 = BA.ObjectToString(_game.Get("playerName4"));
        if (_players >= 4 && !_name4.toLowerCase().equals(_accountname.toLowerCase())) {
            _names.Append(_name4).Append(" ");
        }
        return _names.ToString();
    }

    /**
     * Sends an empty body; the request carries no player information.
     */
    public static String _catalogsearch(BA _ba) throws Exception {
        mostCurrent._main._httpjob._jobname = "catalogSearch";
        mostCurrent._main._httpjob._poststring(_app_url + "app/catalogSearch.php", "");
        return "";
    }

    /**
     * Recounts first so the line shows the bag as it is now, then adds a blank spacer and the
     * count to pendinglist after any lines already there.
     */
    public static String _addtilesremaining(BA _ba) throws Exception {
        _countremainingtiles(_ba);
        mostCurrent._main._pendinglist.Add(" ");
        String _line = "Tiles Remaining: " + BA.NumberToString(_tilesremaining);
        mostCurrent._main._pendinglist.Add(_line);
        return "";
    }

    /**
     * Counts only the slots within the length of _mastertiles, and counts every one of them that
     * is not "*". Slots past that length are never looked at.
     */
    public static String _countremainingtiles(BA _ba) throws Exception {
        int _i = 0;
        _tilesremaining = 0;
        int _last = _mastertiles.length() - 1;
        for (; _i <= _last; _i++) {
            if (!_tileslots[_i].equals("*")) {
                _tilesremaining++;
            }
        }
        return "";
    }

    /**
     * Skips '?' wildcards, so they add nothing. For example, "Ca?" is lower-cased to "ca?" and
     * gives 3 + 1 = 4 with the table from _initlettervalues.
     */
    public static int _lettersum(BA _ba, String _myword) throws Exception {
        int _result = 0;
        String _tempword = _myword.toLowerCase();
        int _last = _myword.length() - 1;
        for (int _i = 0; _i <= _last; _i++) {
            if (_tempword.charAt(_i) != BA.ObjectToChar("?")) {
                int _myletter = Common.Asc(_tempword.charAt(_i)) - 97;
                _result += _lettervalues[_myletter];
            }
        }
        return _result;
    }

    // Deducts the letters left on each rack and stores 20 + the winning player number as the game state
    public static String _gamesummary(BA _ba) throws Exception {
        // Each player's unplayed rack value is subtracted from the stored score, and the score is
        // written back as text. The winner is the first player with a strictly higher score, so a
        // tie goes to the lower slot. For example, scores 50 and 40 with racks worth 3 and 0
        // become 47 and 40, player 1 wins, and _gamestate becomes 21.
        int _last = _numberplayers - 1;
        int _winner = 1;
        int _highest = -99999;
        for (int _i = 0; _i <= _last; _i++) {
            _playerscores[_i] = BA.NumberToString(Double.parseDouble(_playerscores[_i]) - _lettersum(_ba, _racktiles[_i]));
            if (Double.parseDouble(_playerscores[_i]) > _highest) {
                _highest = (int) Double.parseDouble(_playerscores[_i]);
                _winner = _i + 1;
            }
        }
        // The 1-based winning slot is offset by 20, so a finished game's state is 21 to 24.
        _winner += 20;
        _gamestate = _winner;
        return "";
    }

    // Percent-encodes everything except ASCII letters and digits
    public static String _urlencode(BA _ba, String _text) throws Exception {
        // Each character is tested by its code; any character outside the three ranges becomes "%"
        // followed by the hex of its low byte only. For example, "a b" becomes "a%20b". A
        // character above 255 keeps only its low byte, so its high byte is lost.
        String _result = "";
        int _last = _text.length() - 1;
        for (int _i = 0; _i <= _last; _i++) {
            int _code = Common.Asc(_text.charAt(_i));
            if (_code >= 48 && _code <= 57) {
                _result = _result + BA.ObjectToString(Common.Chr(_code));
            } else if (_code >= 65 && _code <= 90) {
                _result = _result + BA.ObjectToString(Common.Chr(_code));
            } else if (_code >= 97 && _code <= 122) {
                _result = _result + BA.ObjectToString(Common.Chr(_code));
            } else {
                _result = _result + "%" + new ByteConverter().HexFromBytes(new byte[]{(byte) _code});
            }
        }
        return _result;
    }

    /**
     * Sends the current _gameid, not a passed ID, so _loadgame must already have set it.
     */
    public static String _gameaccepted(BA _ba, int _accepted) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&gameID=").Append(_gameid);
        _httpstring.Append("&accepted=").Append(BA.NumberToString(_accepted));
        mostCurrent._main._httpjob._jobname = "gameAccepted";
        mostCurrent._main._httpjob._poststring(_app_url + "app/gameAccepted.php", _httpstring.ToString());
        return "";
    }

    /**
     * Like _gameaccepted, this reads _gameid from the loaded game and sends the flag as a number.
     */
    public static String _gamedeclined(BA _ba, int _declined) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&gameID=").Append(_gameid);
        _httpstring.Append("&declined=").Append(BA.NumberToString(_declined));
        mostCurrent._main._httpjob._jobname = "gameDeclined";
        mostCurrent._main._httpjob._poststring(_app_url + "app/gameDeclined.php", _httpstring.ToString());
        return "";
    }

    /**
     * Asks main's ShowBusy to display its message before the request goes out, so the busy notice
     * is already up while the reply is pending.
     */
    public static String _gamesearch(BA _ba) throws Exception {
        Common.CallSubNew2(_ba, main.getObject(), "ShowBusy", "Refreshing Game List...");
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&playerID=").Append(_playerid);
        mostCurrent._main._httpjob._jobname = "gameSearch";
        mostCurrent._main._httpjob._poststring(_app_url + "app/gameSearch.php", _httpstring.ToString());
        return "";
    }

    /**
     * The body is the whole current game flattened by _gamequerystring, so the game must be loaded
     * and consistent before this is called.
     */
    public static String _gameupdate(BA _ba) throws Exception {
        mostCurrent._main._httpjob._jobname = "gameUpdate";
        mostCurrent._main._httpjob._poststring(_app_url + "app/gameUpdate.php", _gamequerystring(_ba));
        return "";
    }

    /**
     * Clears _usedbonuses before the request. The selected ID is sent as given, but _gameid itself
     * is left alone until _loadgame parses the reply.
     */
    public static String _getgame(BA _ba, String _selectedgameid) throws Exception {
        _usedbonuses = 0;
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&gameID=").Append(_selectedgameid);
        mostCurrent._main._httpjob._jobname = "getGame";
        mostCurrent._main._httpjob._poststring(_app_url + "app/gameSelected.php", _httpstring.ToString());
        return "";
    }

    // Zero-based index of the player before the current one
    public static int _previousplayerindex(BA _ba) throws Exception {
        // _currentplayer is 1-based, so subtracting 2 gives the 0-based slot before it; below zero
        // it wraps to the last slot. With 4 players, current 1 gives -1 and wraps to 3, while
        // current 3 gives 1.
        int _index = _currentplayer - 2;
        return _index < 0 ? _numberplayers - 1 : _index;
    }

    public static String _playeridsearch(BA _ba, String _name) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        // The name is percent-encoded, while the player ID is appended as stored.
        _httpstring.Append("&name=").Append(_urlencode(_ba, _name));
        _httpstring.Append("&playerID=").Append(_playerid);
        mostCurrent._main._httpjob._jobname = "playerID";
        mostCurrent._main._httpjob._poststring(_app_url + "app/playerSearch.php", _httpstring.ToString());
        return "";
    }

    /**
     * Compares numerically by parsing each stored ID, so a non-numeric ID throws. If more than one
     * slot matches, the last match wins; with no match the result is "Unknown".
     */
    public static String _playernamebyid(BA _ba, int _id) throws Exception {
        int _last = _numberplayers - 1;
        String _name = "Unknown";
        for (int _i = 0; _i <= _last; _i++) {
            if (_id == Double.parseDouble(_playerids[_i])) {
                _name = _playernames[_i];
            }
        }
        return _name;
    }

    // Takes tiles from the bag until the rack is full
    public static String _drawtiles(BA _ba, String _rack) throws Exception {
        // Tiles come out in slot order; the randomness comes only from the earlier shuffle that
        // built _mastertiles. Each taken slot is marked "*" in place, so the bag shrinks across
        // calls.
        int _last = _mastertiles.length() - 1;
        String _result = _rack;
        for (int _i = 0; _i <= _last; _i++) {
            // The length is checked before each slot, so drawing stops once the rack reaches
            // racksize. A rack that is already full is returned unchanged.
            if (_result.length() >= mostCurrent._main._racksize) {
                break;
            }
            // Both drawn tiles ("*") and blank slots are skipped. For example, with racksize 7 and
            // the rack "ab", five more tiles are taken from the first free slots.
            if (!_tileslots[_i].equals("*")) {
                _result = _result + _tileslots[_i];
                _tileslots[_i] = "*";
            }
        }
        return _result;
    }

    public static String _subscriptiondatestring(BA _ba) throws Exception {
        // The stored date is read as GMT. If it fails to parse, the method logs the message and
        // falls back to the current time, so it still returns a date.
        String _datestring = _subscriptiondate + " GMT";
        long _ticks = DateTime.getNow();
        DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss z");
        try {
            _ticks = DateTime.DateParse(_datestring);
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.Log(Common.LastException(_ba).getMessage());
        }
        // The date format is left set to "yyyy-MM-dd" afterwards, and that setting also applies to
        // any later DateTime parsing or formatting elsewhere.
        DateTime.setDateFormat("yyyy-MM-dd");
        return DateTime.Date(_ticks);
    }

    public static CanvasWrapper.BitmapWrapper _tilebitmap(BA _ba, String _letter) throws Exception {
        // The asset name is the upper-cased letter plus ".png", so "b" loads "B.png"; the wildcard
        // "?" loads "wildtile.png" instead.
        String _filename = _letter.toUpperCase() + ".png";
        String _assetname = _letter.equals("?") ? "wildtile.png" : _filename;
        return Common.LoadBitmap(File.getDirAssets(), _assetname);
    }

    /**
     * Posts to the same page as _opponentsearch but under the job name giftSearch.
     */
    public static String _giftsearch(BA _ba) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&playerID=").Append(_playerid);
        mostCurrent._main._httpjob._jobname = "giftSearch";
        mostCurrent._main._httpjob._poststring(_app_url + "app/opponentSearchAdult.php", _httpstring.ToString());
        return "";
    }

    public static int _gridindex(BA _ba, int _rowindex, int _colindex) throws Exception {
        // Board cells are stored row by row, 15 per row, so row 7, column 7 is 7*15+7 = 112.
        // Indices past lastletterindex are clamped to it and logged, while negative indices are
        // not checked.
        int _gridindex = _rowindex * 15 + _colindex;
        if (_gridindex > mostCurrent._main._lastletterindex) {
            _gridindex = mostCurrent._main._lastletterindex;
            Common.Log("GridIndex Overflow");
        }
        return _gridindex;
    }

    /**
     * Joins the first _count slots and skips only "" and " ", so "*" markers for drawn tiles stay
     * in the result. _gametomap relies on this to keep drawn positions when it rebuilds
     * _mastertiles.
     */
    public static String _joinslots(BA _ba, String[] _slots, int _count) throws Exception {
        int _last = _count - 1;
        String _result = "";
        for (int _i = 0; _i <= _last; _i++) {
            if (_slots[_i].length() > 0 && !_slots[_i].equals(" ")) {
                _result = _result + _slots[_i];
            }
        }
        return _result;
    }

    public static String _initlettervalues(BA _ba) throws Exception {
        // Index 26 is set to 0. The array must already exist, so this must run after
        // _process_globals.
        _lettervalues[0] = 1;
        _lettervalues[1] = 3;
        _lettervalues[2] = 3;
        _lettervalues[3] = 2;
        _lettervalues[4] = 1;
        _lettervalues[5] = 5;
        _lettervalues[6] = 3;
        _lettervalues[7] = 3;
        _lettervalues[8] = 1;
        _lettervalues[9] = 11;
        _lettervalues[10] = 5;
        _lettervalues[11] = 1;
        _lettervalues[12] = 3;
        _lettervalues[13] = 1;
        _lettervalues[14] = 1;
        _lettervalues[15] = 3;
        _lettervalues[16] = 11;
        _lettervalues[17] = 1;
        _lettervalues[18] = 1;
        _lettervalues[19] = 1;
        _lettervalues[20] = 2;
        _lettervalues[21] = 5;
        _lettervalues[22] = 5;
        _lettervalues[23] = 9;
        _lettervalues[24] = 5;
        _lettervalues[25] = 11;
        _lettervalues[26] = 0;
        return "";
    }

    // Marks the bonus squares; "++" marks the centre cells
    public static String _markbonussquares(BA _ba, String[] _board1) throws Exception {
        // Writes markers into the given board array, usually main's boardletters through
        // _clearboard. The five "++" cells form a plus around row 7, column 7, and _scoremove
        // returns -3 while all five are still uncovered.
        _board1[_gridindex(_ba, 0, 0)] = "";
        _board1[_gridindex(_ba, 0, 5)] = "";
        _board1[_gridindex(_ba, 0, 9)] = "";
        _board1[_gridindex(_ba, 0, 14)] = "";
        _board1[_gridindex(_ba, 1, 1)] = "";
        _board1[_gridindex(_ba, 1, 7)] = "";
        _board1[_gridindex(_ba, 1, 13)] = "";
        _board1[_gridindex(_ba, 2, 2)] = "";
        _board1[_gridindex(_ba, 2, 12)] = "";
        _board1[_gridindex(_ba, 3, 3)] = "";
        _board1[_gridindex(_ba, 3, 11)] = "";
        _board1[_gridindex(_ba, 4, 0)] = "";
        _board1[_gridindex(_ba, 4, 4)] = "";
        _board1[_gridindex(_ba, 4, 7)] = "";
        _board1[_gridindex(_ba, 4, 10)] = "";
        _board1[_gridindex(_ba, 4, 14)] = "";
        _board1[_gridindex(_ba, 5, 5)] = "";
        _board1[_gridindex(_ba, 5, 9)] = "";
        _board1[_gridindex(_ba, 6, 7)] = "++";
        _board1[_gridindex(_ba, 7, 1)] = "";
        _board1[_gridindex(_ba, 7, 4)] = "";
        _board1[_gridindex(_ba, 7, 6)] = "++";
        _board1[_gridindex(_ba, 7, 7)] = "++";
        _board1[_gridindex(_ba, 7, 8)] = "++";
        _board1[_gridindex(_ba, 7, 10)] = "";
        _board1[_gridindex(_ba, 7, 13)] = "";
        _board1[_gridindex(_ba, 8, 7)] = "++";
        _board1[_gridindex(_ba, 9, 5)] = "";
        _board1[_gridindex(_ba, 9, 9)] = "";
        _board1[_gridindex(_ba, 10, 0)] = "";
        _board1[_gridindex(_ba, 10, 4)] = "";
        _board1[_gridindex(_ba, 10, 7)] = "";
        _board1[_gridindex(_ba, 10, 10)] = "";
        _board1[_gridindex(_ba, 10, 14)] = "";
        _board1[_gridindex(_ba, 11, 3)] = "";
        _board1[_gridindex(_ba, 11, 11)] = "";
        _board1[_gridindex(_ba, 12, 2)] = "";
        _board1[_gridindex(_ba, 12, 12)] = "";
        _board1[_gridindex(_ba, 13, 1)] = "";
        _board1[_gridindex(_ba, 13, 7)] = "";
        _board1[_gridindex(_ba, 13, 13)] = "";
        _board1[_gridindex(_ba, 14, 0)] = "";
        _board1[_gridindex(_ba, 14, 5)] = "";
        _board1[_gridindex(_ba, 14, 9)] = "";
        _board1[_gridindex(_ba, 14, 14)] = "";
        return "";
    }

    public static String _buildtilebag(BA _ba) throws Exception {
        // Each call adds one letter group repeated by its count; the whole bag is built before it
        // is shuffled.
        String _tilebag = "" + _repeatstring(_ba, "", 10);
        _tilebag = _tilebag + _repeatstring(_ba, "", 2);
        _tilebag = _tilebag + _repeatstring(_ba, "", 2);
        _tilebag = _tilebag + _repeatstring(_ba, "", 4);
        _tilebag = _tilebag + _repeatstring(_ba, "", 12);
        _tilebag = _tilebag + _repeatstring(_ba, "", 2);
        _tilebag = _tilebag + _repeatstring(_ba, "", 3);
        _tilebag = _tilebag + _repeatstring(_ba, "", 3);
        _tilebag = _tilebag + _repeatstring(_ba, "", 8);
        _tilebag = _tilebag + _repeatstring(_ba, "", 1);
        _tilebag = _tilebag + _repeatstring(_ba, "", 2);
        _tilebag = _tilebag + _repeatstring(_ba, "", 4);
        _tilebag = _tilebag + _repeatstring(_ba, "", 2);
        _tilebag = _tilebag + _repeatstring(_ba, "", 6);
        _tilebag = _tilebag + _repeatstring(_ba, "", 7);
        _tilebag = _tilebag + _repeatstring(_ba, "", 2);
        _tilebag = _tilebag + _repeatstring(_ba, "", 1);
        _tilebag = _tilebag + _repeatstring(_ba, "", 6);
        _tilebag = _tilebag + _repeatstring(_ba, "", 6);
        _tilebag = _tilebag + _repeatstring(_ba, "", 6);
        _tilebag = _tilebag + _repeatstring(_ba, "", 4);
        _tilebag = _tilebag + _repeatstring(_ba, "", 2);
        _tilebag = _tilebag + _repeatstring(_ba, "", 2);
        _tilebag = _tilebag + _repeatstring(_ba, "", 2);
        _tilebag = _tilebag + _repeatstring(_ba, "", 2);
        _tilebag = _tilebag + _repeatstring(_ba, "", 1);
        // Four "?" wildcards are added before shuffling so they mix in with the letters. The
        // shuffled string becomes _mastertiles and is then split, one tile per slot, with every
        // slot past its length set to "".
        _mastertiles = _shufflestring(_ba, _tilebag + _repeatstring(_ba, "?", 4));
        _splitintochars(_ba, _mastertiles, _tileslots);
        return "";
    }

    public static String _initwords(BA _ba) throws Exception {
        // Both lists are replaced by the lists ReadList returns, so the Initialize calls only
        // matter if reading fails.
        _wordlist.Initialize();
        _wordindex.Initialize();
        _wordlist = File.ReadList(File.getDirAssets(), "words.txt");
        _wordindex = File.ReadList(File.getDirAssets(), "index.txt");
        return "";
    }

    public static boolean _canplay(BA _ba) throws Exception {
        // States below 10 allow a move from anyone; otherwise it must be the local player's turn,
        // and both sides of that comparison are 1-based.
        return _gamestate < 10 || _localplayerindex == _currentplayer;
    }

    public static boolean _issubscribed(BA _ba) throws Exception {
        // The expiry is the stored date read as GMT. If it cannot be parsed, expiry falls back to
        // 0, which counts as not subscribed.
        String _datestring = _subscriptiondate + " GMT";
        long _now = DateTime.getNow();
        DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss z");
        long _expiry;
        try {
            _expiry = DateTime.DateParse(_datestring);
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.Log(Common.LastException(_ba).getMessage());
            _expiry = 0;
        }
        // A subscription that ends at exactly the current tick still counts as active.
        return _expiry >= _now;
    }

    // Bonus count of a theme word, 0 when the word is not in the theme list
    public static int _themewordbonus(BA _ba, String _findstring) throws Exception {
        // Jumps to the start position for the first letter and scans forward, so it only works on
        // a theme list sorted by first letter. The scan stops as soon as a word with a later first
        // letter appears. The bonus is read from _themewordcounts at the same position, so the two
        // lists must line up.
        int _result = 0;
        int _ourfirstc = Common.Asc(_findstring.charAt(0));
        // With no theme index loaded there is nothing to scan, and every word gets 0.
        if (_themewordindex.getSize() > 0) {
            int _i = (int) BA.ObjectToNumber(_themewordindex.Get(_ourfirstc - 97));
            if (_i >= 0) {
                int _last = _themewords.getSize() - 1;
                for (; _i <= _last; _i++) {
                    String _teststring1 = BA.ObjectToString(_themewords.Get(_i));
                    if (_teststring1.equals(_findstring)) {
                        return (int) BA.ObjectToNumber(_themewordcounts.Get(_i));
                    }
                    if (Common.Asc(_teststring1.charAt(0)) > _ourfirstc) {
                        return _result;
                    }
                }
                return _result;
            }
        }
        return _result;
    }

    public static boolean _isvalidword(BA _ba, String _wordstring) throws Exception {
        // Uses the same indexed forward scan as _themewordbonus. The first letter minus 97 picks
        // the index entry, so a word must start with a lower-case letter. Only an exact,
        // case-sensitive match returns true.
        boolean _found = false;
        int _firstc = Common.Asc(_wordstring.charAt(0));
        int _i = (int) BA.ObjectToNumber(_wordindex.Get(_firstc - 97));
        if (_i >= 0) {
            int _last = _wordlist.getSize() - 1;
            for (; _i <= _last; _i++) {
                String _teststring = BA.ObjectToString(_wordlist.Get(_i));
                if (_teststring.equals(_wordstring)) {
                    return true;
                }
                // The list is sorted, so once a word with a later first letter appears no match
                // can follow and the scan stops.
                if (Common.Asc(_teststring.charAt(0)) > _firstc) {
                    return _found;
                }
            }
            return _found;
        }
        return _found;
    }

    public static String _loadgame(BA _ba, String _json) throws Exception {
        // Clears all 256 slots first, so tiles from a previous game cannot remain past the end of
        // the new tile string.
        for (int _i = 0; _i <= 255; _i++) {
            _tileslots[_i] = "";
        }
        JSONParser _parser = new JSONParser();
        Map _mymap = new Map();
        _parser.Initialize(_json);
        _mymap.Initialize();
        // The reply is a JSON array, and only its first object is read as the game.
        _mymap.setObject((Map.MyMap) _parser.NextArray().Get(0));
        _gameid = BA.ObjectToString(_mymap.Get("gameID"));
        // Flags count as set only when the value equals the string "1"; a JSON number 1 or any
        // other value leaves them false.
        if (_mymap.Get("isRemote").equals("1")) {
            _isremote = true;
        } else {
            _isremote = false;
        }
        if (_mymap.Get("isNewGame").equals("1")) {
            mostCurrent._main._isnewgame = true;
        } else {
            mostCurrent._main._isnewgame = false;
        }
        if (_mymap.Get("themeIsAdult").equals("1")) {
            _themeisadult = true;
        } else {
            _themeisadult = false;
        }
        _themename = BA.ObjectToString(_mymap.Get("themeName"));
        _themefilename = BA.ObjectToString(_mymap.Get("themeFileName"));
        _themecost = (int) BA.ObjectToNumber(_mymap.Get("themeCost"));
        _mastertiles = BA.ObjectToString(_mymap.Get("masterSortedTiles"));
        // The tile string is split back into slots, so "*" positions stay marked as drawn.
        _splitintochars(_ba, _mastertiles, _tileslots);
        // All four slots are read whatever numberPlayers says; unused slots just take whatever the
        // server sends for them.
        _racktiles[0] = BA.ObjectToString(_mymap.Get("tileRack1"));
        _racktiles[1] = BA.ObjectToString(_mymap.Get("tileRack2"));
        _racktiles[2] = BA.ObjectToString(_mymap.Get("tileRack3"));
        _racktiles[3] = BA.ObjectToString(_mymap.Get("tileRack4"));
        _playerscores[0] = BA.ObjectToString(_mymap.Get("score1"));
        _playerscores[1] = BA.ObjectToString(_mymap.Get("score2"));
        _playerscores[2] = BA.ObjectToString(_mymap.Get("score3"));
        _playerscores[3] = BA.ObjectToString(_mymap.Get("score4"));
        _getwildcounts[0] = (int) BA.ObjectToNumber(_mymap.Get("getWild1"));
        _getwildcounts[1] = (int) BA.ObjectToNumber(_mymap.Get("getWild2"));
        _getwildcounts[2] = (int) BA.ObjectToNumber(_mymap.Get("getWild3"));
        _getwildcounts[3] = (int) BA.ObjectToNumber(_mymap.Get("getWild4"));
        _extralettercounts[0] = (int) BA.ObjectToNumber(_mymap.Get("extraLetter1"));
        _extralettercounts[1] = (int) BA.ObjectToNumber(_mymap.Get("extraLetter2"));
        _extralettercounts[2] = (int) BA.ObjectToNumber(_mymap.Get("extraLetter3"));
        _extralettercounts[3] = (int) BA.ObjectToNumber(_mymap.Get("extraLetter4"));
        _freeturncounts[0] = (int) BA.ObjectToNumber(_mymap.Get("freeTurn1"));
        _freeturncounts[1] = (int) BA.ObjectToNumber(_mymap.Get("freeTurn2"));
        _freeturncounts[2] = (int) BA.ObjectToNumber(_mymap.Get("freeTurn3"));
        _freeturncounts[3] = (int) BA.ObjectToNumber(_mymap.Get("freeTurn4"));
        _freeexchangecounts[0] = (int) BA.ObjectToNumber(_mymap.Get("freeExchange1"));
        _freeexchangecounts[1] = (int) BA.ObjectToNumber(_mymap.Get("freeExchange2"));
        _freeexchangecounts[2] = (int) BA.ObjectToNumber(_mymap.Get("freeExchange3"));
        _freeexchangecounts[3] = (int) BA.ObjectToNumber(_mymap.Get("freeExchange4"));
        _extracounts[0] = (int) BA.ObjectToNumber(_mymap.Get(""));
        _extracounts[1] = (int) BA.ObjectToNumber(_mymap.Get(""));
        _extracounts[2] = (int) BA.ObjectToNumber(_mymap.Get(""));
        _extracounts[3] = (int) BA.ObjectToNumber(_mymap.Get(""));
        _playerids[0] = BA.ObjectToString(_mymap.Get("playerID1"));
        _playerids[1] = BA.ObjectToString(_mymap.Get("playerID2"));
        _playerids[2] = BA.ObjectToString(_mymap.Get("playerID3"));
        _playerids[3] = BA.ObjectToString(_mymap.Get("playerID4"));
        _playernames[0] = BA.ObjectToString(_mymap.Get("playerName1"));
        _playernames[1] = BA.ObjectToString(_mymap.Get("playerName2"));
        _playernames[2] = BA.ObjectToString(_mymap.Get("playerName3"));
        _playernames[3] = BA.ObjectToString(_mymap.Get("playerName4"));
        _playerpaystates[0] = (int) BA.ObjectToNumber(_mymap.Get("playerPayState1"));
        _playerpaystates[1] = (int) BA.ObjectToNumber(_mymap.Get("playerPayState2"));
        _playerpaystates[2] = (int) BA.ObjectToNumber(_mymap.Get("playerPayState3"));
        _playerpaystates[3] = (int) BA.ObjectToNumber(_mymap.Get("playerPayState4"));
        _summarypoints[0] = (int) BA.ObjectToNumber(_mymap.Get("summaryPoints1"));
        _summarypoints[1] = (int) BA.ObjectToNumber(_mymap.Get("summaryPoints2"));
        _summarypoints[2] = (int) BA.ObjectToNumber(_mymap.Get("summaryPoints3"));
        _summarypoints[3] = (int) BA.ObjectToNumber(_mymap.Get("summaryPoints4"));
        _summarymultipliers[0] = (int) BA.ObjectToNumber(_mymap.Get("summaryMult1"));
        _summarymultipliers[1] = (int) BA.ObjectToNumber(_mymap.Get("summaryMult2"));
        _summarymultipliers[2] = (int) BA.ObjectToNumber(_mymap.Get("summaryMult3"));
        _summarymultipliers[3] = (int) BA.ObjectToNumber(_mymap.Get("summaryMult4"));
        _summarymoves[0] = (int) BA.ObjectToNumber(_mymap.Get("summaryMoves1"));
        _summarymoves[1] = (int) BA.ObjectToNumber(_mymap.Get("summaryMoves2"));
        _summarymoves[2] = (int) BA.ObjectToNumber(_mymap.Get("summaryMoves3"));
        _summarymoves[3] = (int) BA.ObjectToNumber(_mymap.Get("summaryMoves4"));
        _summarywords[0] = BA.ObjectToString(_mymap.Get("summaryWord1"));
        _summarywords[1] = BA.ObjectToString(_mymap.Get("summaryWord2"));
        _summarywords[2] = BA.ObjectToString(_mymap.Get("summaryWord3"));
        _summarywords[3] = BA.ObjectToString(_mymap.Get("summaryWord4"));
        _gamestate = (int) BA.ObjectToNumber(_mymap.Get("gameState"));
        _currentplayer = (int) BA.ObjectToNumber(_mymap.Get("currentPlayer"));
        _numberplayers = (int) BA.ObjectToNumber(_mymap.Get("numberPlayers"));
        _numberaccepted = (int) BA.ObjectToNumber(_mymap.Get("numberAccepted"));
        // Each flag is reset first so that only the slots the server marks "1" end up accepted.
        _playeraccepted[0] = false;
        _playeraccepted[1] = false;
        _playeraccepted[2] = false;
        _playeraccepted[3] = false;
        if (_mymap.Get("accepted1").equals("1")) {
            _playeraccepted[0] = true;
        }
        if (_mymap.Get("accepted2").equals("1")) {
            _playeraccepted[1] = true;
        }
        if (_mymap.Get("accepted3").equals("1")) {
            _playeraccepted[2] = true;
        }
        if (_mymap.Get("accepted4").equals("1")) {
            _playeraccepted[3] = true;
        }
        _passcount = (int) BA.ObjectToNumber(_mymap.Get("passCount"));
        // Clearing first puts the bonus markers in every cell; _loadboard then writes the letters
        // over them, leaving markers only where the board string has "*".
        _clearboard(_ba);
        _loadboard(_ba, BA.ObjectToString(_mymap.Get("board")));
        int _last = _numberplayers - 1;
        // Only the first numberPlayers slots are searched, and the match is stored 1-based.
        for (int _i = 0; _i <= _last; _i++) {
            if (_playerids[_i].equals(_playerid)) {
                _localplayerindex = _i + 1;
            }
        }
        // Move totals from an earlier game are cleared so nothing carries over into this one.
        _movepoints = 0;
        _movemultiplier = 0;
        return "";
    }

    /**
     * Builds the same keys that _loadgame reads, from the current fields, so a game can be saved
     * and read back. The map goes to the server as form fields through _gamequerystring.
     */
    public static Map _gametomap(BA _ba) throws Exception {
        Map _mymap = new Map();
        _mymap.Initialize();
        _mymap.Put("gameID", _gameid);
        _mymap.Put("themeName", _themename);
        _mymap.Put("themeFileName", _themefilename);
        _mymap.Put("themeCost", _themecost);
        if (_themeisadult) {
            _mymap.Put("themeIsAdult", "1");
        } else {
            _mymap.Put("themeIsAdult", "0");
        }
        // _mastertiles is rebuilt from the slots so that tiles drawn since loading, now marked
        // "*", are saved as taken.
        _mastertiles = _joinslots(_ba, _tileslots, 256);
        _mymap.Put("masterSortedTiles", _mastertiles);
        _mymap.Put("tileRack1", _racktiles[0]);
        _mymap.Put("tileRack2", _racktiles[1]);
        _mymap.Put("tileRack3", _racktiles[2]);
        _mymap.Put("tileRack4", _racktiles[3]);
        _mymap.Put("score1", _playerscores[0]);
        _mymap.Put("score2", _playerscores[1]);
        _mymap.Put("score3", _playerscores[2]);
        _mymap.Put("score4", _playerscores[3]);
        _mymap.Put("getWild1", _getwildcounts[0]);
        _mymap.Put("getWild2", _getwildcounts[1]);
        _mymap.Put("getWild3", _getwildcounts[2]);
        _mymap.Put("getWild4", _getwildcounts[3]);
        _mymap.Put("extraLetter1", _extralettercounts[0]);
        _mymap.Put("extraLetter2", _extralettercounts[1]);
        _mymap.Put("extraLetter3", _extralettercounts[2]);
        _mymap.Put("extraLetter4", _extralettercounts[3]);
        _mymap.Put("freeTurn1", _freeturncounts[0]);
        _mymap.Put("freeTurn2", _freeturncounts[1]);
        _mymap.Put("freeTurn3", _freeturncounts[2]);
        _mymap.Put("freeTurn4", _freeturncounts[3]);
        _mymap.Put("freeExchange1", _freeexchangecounts[0]);
        _mymap.Put("freeExchange2", _freeexchangecounts[1]);
        _mymap.Put("freeExchange3", _freeexchangecounts[2]);
        _mymap.Put("freeExchange4", _freeexchangecounts[3]);
        _mymap.Put("", _extracounts[0]);
        _mymap.Put("", _extracounts[1]);
        _mymap.Put("", _extracounts[2]);
        _mymap.Put("", _extracounts[3]);
        _mymap.Put("playerID1", _playerids[0]);
        _mymap.Put("playerID2", _playerids[1]);
        _mymap.Put("playerID3", _playerids[2]);
        _mymap.Put("playerID4", _playerids[3]);
        _mymap.Put("playerName1", _playernames[0]);
        _mymap.Put("playerName2", _playernames[1]);
        _mymap.Put("playerName3", _playernames[2]);
        _mymap.Put("playerName4", _playernames[3]);
        _mymap.Put("playerPayState1", _playerpaystates[0]);
        _mymap.Put("playerPayState2", _playerpaystates[1]);
        _mymap.Put("playerPayState3", _playerpaystates[2]);
        _mymap.Put("playerPayState4", _playerpaystates[3]);
        _mymap.Put("summaryPoints1", _summarypoints[0]);
        _mymap.Put("summaryPoints2", _summarypoints[1]);
        _mymap.Put("summaryPoints3", _summarypoints[2]);
        _mymap.Put("summaryPoints4", _summarypoints[3]);
        _mymap.Put("summaryMult1", _summarymultipliers[0]);
        _mymap.Put("summaryMult2", _summarymultipliers[1]);
        _mymap.Put("summaryMult3", _summarymultipliers[2]);
        _mymap.Put("summaryMult4", _summarymultipliers[3]);
        _mymap.Put("summaryMoves1", _summarymoves[0]);
        _mymap.Put("summaryMoves2", _summarymoves[1]);
        _mymap.Put("summaryMoves3", _summarymoves[2]);
        _mymap.Put("summaryMoves4", _summarymoves[3]);
        _mymap.Put("summaryWord1", _summarywords[0]);
        _mymap.Put("summaryWord2", _summarywords[1]);
        _mymap.Put("summaryWord3", _summarywords[2]);
        _mymap.Put("summaryWord4", _summarywords[3]);
        _mymap.Put("gameState", _gamestate);
        _mymap.Put("currentPlayer", _currentplayer);
        // _currentplayer is 1-based, so it must be between 1 and 4 here; 0 would index -1 and
        // throw.
        _mymap.Put("currentPlayerID", _playerids[_currentplayer - 1]);
        _mymap.Put("numberPlayers", _numberplayers);
        if (_isremote) {
            _mymap.Put("isRemote", 1);
        } else {
            _mymap.Put("isRemote", 0);
        }
        if (mostCurrent._main._isnewgame) {
            _mymap.Put("isNewGame", 1);
        } else {
            _mymap.Put("isNewGame", 0);
        }
        // The board saved is boardoriginal, not boardletters, so tiles placed this move are only
        // saved if they have been copied into boardoriginal beforehand.
        _boardstring = _bmmasktiles(_ba, mostCurrent._main._boardoriginal);
        _mymap.Put("board", _boardstring);
        _mymap.Put("passCount", _passcount);
        return _mymap;
    }

    public static boolean _loadaccount(BA _ba) throws Exception {
        // Reads six lines in a fixed order that matches _saveaccount. If the file is missing or
        // has too few lines, the method returns false, and any fields already read keep their new
        // values.
        boolean _success = true;
        try {
            List _account = File.ReadList(_datadirectory, "Account.txt");
            _accountname = BA.ObjectToString(_account.Get(0));
            _accountpassword = BA.ObjectToString(_account.Get(1));
            _accountemail = BA.ObjectToString(_account.Get(2));
            _playerid = BA.ObjectToString(_account.Get(3));
            _balance = (int) BA.ObjectToNumber(_account.Get(4));
            _israndomopponent = BA.ObjectToBoolean(_account.Get(5));
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.Log(BA.ObjectToString(Common.LastException(_ba)));
            _success = false;
        }
        return _success;
    }

    // Response arrays: 0 pending, 2 my turn, 3 their turn, 4 completed, 5 chat data
    public static String _fillgamelist(BA _ba, gamelistview _listview, String _json) throws Exception {
        // The reply is a JSON array of six lists: 0 for pending games, 2 for my turn, 3 for their
        // turn, 4 for completed games and 5 for chat data.
        JSONParser _parser = new JSONParser();
        List _games = new List();
        Map _game = new Map();
        _listview._clear();
        _parser.Initialize(_json);
        List _sections = _parser.NextArray();
        // Chat is set up from section 5 before any rows are added, because each row asks chat for
        // that game's icon.
        mostCurrent._chat._initialize(_ba,
                (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _sections.Get(5)));
        // The heading is added only before the first pending game that passes _isawaitingme, so no
        // empty heading appears when none do.
        boolean _firstpending = true;
        _games.setObject((java.util.List) _sections.Get(0));
        if (_games.getSize() > 0) {
            int _last = _games.getSize() - 1;
            for (int _i = 0; _i <= _last; _i++) {
                _game.setObject((Map.MyMap) _games.Get(_i));
                if (_isawaitingme(_ba, _game)) {
                    if (_firstpending) {
                        _listview._addcoloreditem("MY PENDING", 0, Colors.ARGB(255, 128, 0, 0));
                        _firstpending = false;
                    }
                    String _names = _opponentnames(_ba, _game);
                    String _datetime = BA.ObjectToString(_game.Get("datetime"));
                    Object _id = _game.Get("gameID");
                    int _color = Colors.ARGB(255, 128, 0, 0);
                    _listview._addtwolineitem(_names, _datetime, _id, _color,
                            mostCurrent._chat._getchaticon(_ba, BA.ObjectToString(_game.Get("gameID"))));
                }
            }
        }
        _games.setObject((java.util.List) _sections.Get(2));
        if (_games.getSize() > 0) {
            _listview._addcoloreditem("MY TURN", 0, Colors.ARGB(255, 0, 100, 0));
            int _last = _games.getSize() - 1;
            for (int _i = 0; _i <= _last; _i++) {
                _game.setObject((Map.MyMap) _games.Get(_i));
                String _names = _opponentnames(_ba, _game);
                String _datetime = BA.ObjectToString(_game.Get("datetime"));
                Object _id = _game.Get("gameID");
                int _color = Colors.ARGB(255, 0, 100, 0);
                _listview._addtwolineitem(_names, _datetime, _id, _color,
                        mostCurrent._chat._getchaticon(_ba, BA.ObjectToString(_game.Get("gameID"))));
            }
        }
        _games.setObject((java.util.List) _sections.Get(3));
        if (_games.getSize() > 0) {
            _listview._addcoloreditem("THEIR TURN", 0, Colors.ARGB(255, 0, 0, 205));
            int _last = _games.getSize() - 1;
            for (int _i = 0; _i <= _last; _i++) {
                _game.setObject((Map.MyMap) _games.Get(_i));
                String _names = _opponentnames(_ba, _game);
                String _datetime = BA.ObjectToString(_game.Get("datetime"));
                Object _id = _game.Get("gameID");
                int _color = Colors.ARGB(255, 0, 0, 205);
                _listview._addtwolineitem(_names, _datetime, _id, _color,
                        mostCurrent._chat._getchaticon(_ba, BA.ObjectToString(_game.Get("gameID"))));
            }
        }
        // Section 0 is walked a second time to list the remaining pending games under their own
        // heading.
        boolean _firsttheirpending = true;
        _games.setObject((java.util.List) _sections.Get(0));
        if (_games.getSize() > 0) {
            int _last = _games.getSize() - 1;
            for (int _i = 0; _i <= _last; _i++) {
                _game.setObject((Map.MyMap) _games.Get(_i));
                if (!_isawaitingme(_ba, _game)) {
                    if (_firsttheirpending) {
                        _listview._addcoloreditem("THEIR PENDING", 0, Colors.ARGB(255, 128, 0, 0));
                        _firsttheirpending = false;
                    }
                    String _names = _opponentnames(_ba, _game);
                    String _datetime = BA.ObjectToString(_game.Get("datetime"));
                    Object _id = _game.Get("gameID");
                    int _color = Colors.ARGB(255, 128, 0, 0);
                    _listview._addtwolineitem(_names, _datetime, _id, _color,
                            mostCurrent._chat._getchaticon(_ba, BA.ObjectToString(_game.Get("gameID"))));
                }
            }
        }
        // Completed games get no chat icon; a null bitmap is passed instead.
        _games.setObject((java.util.List) _sections.Get(4));
        if (_games.getSize() > 0) {
            _listview._addcoloreditem("COMPLETED", 0, Colors.DarkGray);
            // At most one completed game is refunded per call. Once a refund is granted, _norefund
            // goes false and later games are no longer checked.
            int _playernumber = -1;
            int _paystate = 0;
            boolean _norefund = true;
            String _refundgameid = "";
            int _last = _games.getSize() - 1;
            for (int _i = 0; _i <= _last; _i++) {
                _game.setObject((Map.MyMap) _games.Get(_i));
                String _names = _opponentnames(_ba, _game);
                String _datetime = BA.ObjectToString(_game.Get("datetime"));
                Object _id = _game.Get("gameID");
                _listview._addtwolineitem(_names, _datetime, _id, Colors.DarkGray,
                        (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) Common.Null));
                int _state = (int) BA.ObjectToNumber(_game.Get("gameState"));
                // games in states 41..48 refund the theme cost once to a paying player
                if (_state > 40 && _state < 49 && _norefund) {
                    // Finds which slot the local player holds in this game to read that slot's pay
                    // state.
                    if (_game.Get("playerID1").equals(_playerid)) {
                        _playernumber = 1;
                        _paystate = (int) BA.ObjectToNumber(_game.Get("playerPayState1"));
                        _refundgameid = BA.ObjectToString(_game.Get("gameID"));
                    } else if (_game.Get("playerID2").equals(_playerid)) {
                        _playernumber = 2;
                        _paystate = (int) BA.ObjectToNumber(_game.Get("playerPayState2"));
                        _refundgameid = BA.ObjectToString(_game.Get("gameID"));
                    } else if (_game.Get("playerID3").equals(_playerid)) {
                        _playernumber = 3;
                        _paystate = (int) BA.ObjectToNumber(_game.Get("playerPayState3"));
                        _refundgameid = BA.ObjectToString(_game.Get("gameID"));
                    } else if (_game.Get("playerID4").equals(_playerid)) {
                        _playernumber = 4;
                        _paystate = (int) BA.ObjectToNumber(_game.Get("playerPayState4"));
                        _refundgameid = BA.ObjectToString(_game.Get("gameID"));
                    }
                    // A pay state of 1 triggers the refund: the theme cost is added to the local
                    // balance at once, and the server is told afterwards.
                    if (_paystate == 1 && _playernumber >= 0) {
                        _balance = (int) (_balance + BA.ObjectToNumber(_game.Get("themeCost")));
                        _norefund = false;
                    }
                }
            }
            // The refund post names the game and the 1-based player slot found above.
            if (!_norefund) {
                StringBuilderWrapper _httpstring = new StringBuilderWrapper();
                _httpstring.Initialize();
                _httpstring.Append("&gameID=").Append(_refundgameid);
                _httpstring.Append("&playerNumber=").Append(BA.NumberToString(_playernumber));
                mostCurrent._main._httpjob._jobname = "gameRefunded";
                mostCurrent._main._httpjob._poststring(_app_url + "app/gameRefunded.php", _httpstring.ToString());
            }
            return "";
        }
        return "";
    }

    /**
     * Clears the list and rebuilds it from the reply's first array. Entries equal to false are
     * skipped, as are the "Player 1" to "Player 4" placeholder names, compared ignoring case. With
     * _adultonly set, only players whose isAdult is "1" are added. Each row's value is the
     * player's map object.
     */
    public static String _fillplayerlist(BA _ba, textlistview _listview, String _json, boolean _adultonly) throws Exception {
        JSONParser _parser = new JSONParser();
        List _players = new List();
        Map _player = new Map();
        _listview._clear();
        _parser.Initialize(_json);
        _players.Initialize2(_parser.NextArray());
        int _last = _players.getSize() - 1;
        for (int _i = 0; _i <= _last; _i++) {
            if (!_players.Get(_i).equals(false)) {
                _player.setObject((Map.MyMap) _players.Get(_i));
                String _name = BA.ObjectToString(_player.Get("name"));
                boolean _isadult = _player.Get("isAdult").equals("1");
                String _uppername = _name.toUpperCase();
                // skip the placeholder player slots
                if (!_uppername.equals("PLAYER 1") && !_uppername.equals("PLAYER 2") && !_uppername.equals("PLAYER 3") && !_uppername.equals("PLAYER 4")) {
                    if (_adultonly) {
                        if (_isadult) {
                            _listview._additem(BA.ObjectToString(_player.Get("name")), _player.getObject());
                        }
                    } else {
                        _listview._additem(BA.ObjectToString(_player.Get("name")), _player.getObject());
                    }
                }
            }
        }
        return "";
    }

    public static String _loadthemecaches(BA _ba) throws Exception {
        // The lists are reset first, so with no theme file (a name of one character or less) all
        // three stay empty, and _themewordbonus then returns 0 for every word.
        _themewords.Initialize();
        _themewordcounts.Initialize();
        _themewordindex.Initialize();
        if (_themefilename.length() > 1) {
            // The index file name comes from the theme file name by swapping ".txt" for ".idx".
            String _myfilename = _themefilename.replace(".txt", ".idx");
            boolean _isidxstale;
            if (File.Exists(_datadirectory, _myfilename)) {
                _themewordindex = File.ReadList(_datadirectory, _myfilename);
                // An index with fewer than 26 entries cannot cover every letter, so it is queued
                // for download again.
                _isidxstale = _themewordindex.getSize() < 26;
            } else {
                _isidxstale = true;
            }
            if (_isidxstale) {
                mostCurrent._themecache._queuefile(_ba, _myfilename);
            }
            String _masterfilename = _themefilename.replace(".txt", "");
            boolean _ismasterstale;
            if (File.Exists(_datadirectory, _masterfilename)) {
                _themewords = File.ReadList(_datadirectory, _masterfilename);
                if (_themewordindex.getSize() >= 26) {
                    // index of the last letter that has words
                    int _lastword = 0;
                    // Searches from 'z' back to 'a' for the last letter that has words. Its start
                    // position sets the minimum size of the word list: for example, a last start
                    // of 900 with only 850 words marks the list as stale.
                    for (int _i = 25; _i >= 0; _i--) {
                        _lastword = (int) BA.ObjectToNumber(_themewordindex.Get(_i));
                        if (_lastword >= 0) {
                            break;
                        }
                    }
                    _ismasterstale = _themewords.getSize() < _lastword;
                } else {
                    _ismasterstale = true;
                }
            } else {
                _ismasterstale = true;
            }
            if (_ismasterstale) {
                mostCurrent._themecache._queuefile(_ba, _masterfilename);
            }
            String _countfilename = _themefilename.replace(".txt", "");
            boolean _iscountstale;
            if (File.Exists(_datadirectory, _countfilename)) {
                _themewordcounts = File.ReadList(_datadirectory, _countfilename);
                // The counts file must have exactly one entry per theme word, since
                // _themewordbonus reads both lists at the same position.
                _iscountstale = _themewordcounts.getSize() != _themewords.getSize();
            } else {
                _iscountstale = true;
            }
            if (_iscountstale) {
                mostCurrent._themecache._queuefile(_ba, _countfilename);
            }
        }
        return "";
    }

    // True unless the local player is in the game and has already accepted it
    public static boolean _isawaitingme(BA _ba, Map _game) throws Exception {
        // Starts from the slot 1 test, and each later slot can only turn the result false, so one
        // matching accepted slot is enough.
        boolean _result = !_game.Get("playerID1").equals(_playerid) || !_game.Get("accepted1").equals("1");
        _result = _game.Get("playerID2").equals(_playerid) && _game.Get("accepted2").equals("1") ? false : _result;
        _result = _game.Get("playerID3").equals(_playerid) && _game.Get("accepted3").equals("1") ? false : _result;
        return _game.Get("playerID4").equals(_playerid) && _game.Get("accepted4").equals("1") ? false : _result;
    }

    public static String _newaccount(BA _ba) throws Exception {
        if (_accountname.length() > 1 && _accountemail.indexOf("@") > 1 && _accountemail.indexOf(".") > 0) {
            StringBuilderWrapper _httpstring = new StringBuilderWrapper();
            _httpstring.Initialize();
            _httpstring.Append("&name=").Append(_urlencode(_ba, _accountname));
            // playerID is sent empty here, unlike _playeridsearch, which sends the local ID.
            _httpstring.Append("&playerID=");
            mostCurrent._main._httpjob._jobname = "newAccount1";
            mostCurrent._main._httpjob._poststring(_app_url + "app/playerSearch.php", _httpstring.ToString());
        } else {
            Common.Msgbox("Username and valid email required.", "Oops", _ba);
        }
        return "";
    }

    public static String _createaccount(BA _ba) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        // Sends the literal "new" in place of an ID; the name, password and email are each
        // percent-encoded.
        _httpstring.Append("&playerID=new");
        _httpstring.Append("&name=").Append(_urlencode(_ba, _accountname));
        _httpstring.Append("&password=").Append(_urlencode(_ba, _accountpassword));
        _httpstring.Append("&email=").Append(_urlencode(_ba, _accountemail));
        if (_israndomopponent) {
            _httpstring.Append("&isRandom=1");
        } else {
            _httpstring.Append("&isRandom=0");
        }
        mostCurrent._main._httpjob._jobname = "newAccount2";
        mostCurrent._main._httpjob._poststring(_app_url + "app/playerNewAdult.php", _httpstring.ToString());
        return "";
    }

    public static String _newgame(BA _ba) throws Exception {
        // Sends the same flattened game as _gameupdate, only to a different page.
        mostCurrent._main._httpjob._jobname = "newGame";
        mostCurrent._main._httpjob._poststring(_app_url + "app/gameNew.php", _gamequerystring(_ba));
        return "";
    }

    public static String _nextplayer(BA _ba) throws Exception {
        // 1-based turn order that wraps. With 3 players, player 3 is followed by player 1.
        _currentplayer++;
        if (_currentplayer > _numberplayers) {
            _currentplayer = 1;
        }
        return "";
    }

    public static String _opponentrandom(BA _ba, boolean _isadult) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&playerID=").Append(_playerid);
        // The boolean is sent as its text form.
        _httpstring.Append("&isAdult=").Append(BA.ObjectToString(_isadult));
        mostCurrent._main._httpjob._jobname = "opponentRandom";
        mostCurrent._main._httpjob._poststring(_app_url + "app/opponentRandom.php", _httpstring.ToString());
        return "";
    }

    public static String _opponentsearch(BA _ba) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&playerID=").Append(_playerid);
        mostCurrent._main._httpjob._jobname = "opponentSearch";
        mostCurrent._main._httpjob._poststring(_app_url + "app/opponentSearchAdult.php", _httpstring.ToString());
        return "";
    }

    public static String _playerlogin(BA _ba) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&name=").Append(_urlencode(_ba, _accountname));
        _httpstring.Append("&password=").Append(_urlencode(_ba, _accountpassword));
        // The random-opponent preference is sent with the login, so the server is given it at each
        // sign-in.
        if (_israndomopponent) {
            _httpstring.Append("&isRandom=1");
        } else {
            _httpstring.Append("&isRandom=0");
        }
        mostCurrent._main._httpjob._jobname = "playerLogin";
        mostCurrent._main._httpjob._poststring(_app_url + "app/playerLoginAdult.php", _httpstring.ToString());
        return "";
    }

    /**
     * Same body and page as _playeridsearch; only the job name differs, so the reply is told apart
     * by that name.
     */
    public static String _playerlookup(BA _ba, String _name) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&name=").Append(_urlencode(_ba, _name));
        _httpstring.Append("&playerID=").Append(_playerid);
        mostCurrent._main._httpjob._jobname = "playerLookup";
        mostCurrent._main._httpjob._poststring(_app_url + "app/playerSearch.php", _httpstring.ToString());
        return "";
    }

    public static String _resetpassword(BA _ba) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&name=").Append(_urlencode(_ba, _accountname));
        mostCurrent._main._httpjob._jobname = "resetPassword";
        mostCurrent._main._httpjob._poststring(_app_url + "app/resetPassword.php", _httpstring.ToString());
        return "";
    }

    /**
     * Creates every array and list and sets every field's starting value. The arrays used as tile
     * slots have 256 entries, the same size _loadgame clears, _gametomap joins and _shufflestring
     * uses. _lettervalues is only allocated here, so _initlettervalues must be called before any
     * scoring.
     */
    public static String _process_globals() throws Exception {
        _php_url = BA.__b(new byte[]{}, 43771);
        _app_url = BA.__b(new byte[]{}, 164544);
        _wordlist = new List();
        _wordindex = new List();
        _themewords = new List();
        _themewordcounts = new List();
        _themewordindex = new List();
        _mastertiles = "";
        _tileslots = new String[256];
        Arrays.fill(_tileslots, "");
        _boardstring = "";
        _tilesremaining = 0;
        _racktiles = new String[5];
        Arrays.fill(_racktiles, "");
        _playerscores = new String[4];
        Arrays.fill(_playerscores, "");
        _gamestate = 0;
        _gameid = "";
        _playerid = "";
        _subscriptiondate = "";
        _playerids = new String[4];
        Arrays.fill(_playerids, "");
        _localplayerindex = 0;
        _currentplayer = 0;
        _numberplayers = 0;
        _numberaccepted = 0;
        _playeraccepted = new boolean[4];
        _lettervalues = new int[27];
        _playernames = new String[4];
        Arrays.fill(_playernames, "");
        _playerpaystates = new int[4];
        _accountname = "";
        _accountemail = "";
        _accountpassword = "";
        _israndomopponent = false;
        _themename = BA.__b(new byte[]{}, 604510);
        _themefilename = BA.__b(new byte[]{}, 370442);
        _themecost = 0;
        _themeisadult = false;
        _getwildcounts = new int[4];
        _extralettercounts = new int[4];
        _freeturncounts = new int[4];
        _freeexchangecounts = new int[4];
        _extracounts = new int[4];
        _summarypoints = new int[4];
        _summarymultipliers = new int[4];
        _summarymoves = new int[4];
        _summarywords = new String[4];
        Arrays.fill(_summarywords, "");
        _balance = 0;
        _isremote = false;
        _passcount = 0;
        _devicetoken = BA.__b(new byte[]{}, 348092);
        _devicename = BA.__b(new byte[]{}, 699575);
        _appkey = BA.__b(new byte[]{}, 421576);
        _datadirectory = "";
        _unusedcountera = 0;
        _movepoints = 0;
        _movemultiplier = 0;
        _usedbonuses = 0;
        _longestword = "";
        _bm_getwild = 1;
        _bm_extraletter = 2;
        _bm_freeturn = 4;
        _bm_freeexchange = 8;
        _bm_sneekpeek = 16;
        _bm_pass = 32;
        _bm_swap = 64;
        _bm_rack = 128;
        return "";
    }

    public static String _pushregister(BA _ba) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&deviceToken=").Append(_devicetoken);
        _httpstring.Append("&deviceName=").Append(_devicename);
        _httpstring.Append("&deviceType=android");
        // The app's package name is read from BA's static packageName field through reflection.
        String _packagename = BA.ObjectToString(new Reflection().GetStaticField("anywheresoftware.b4a.BA", "packageName"));
        _httpstring.Append("&appName=").Append(_packagename);
        _httpstring.Append("&playerID=").Append(_playerid);
        mostCurrent._main._pushjob._jobname = "pushRegister";
        mostCurrent._main._pushjob._poststring(_app_url + "app/pushSetupAdult.php", _httpstring.ToString());
        // The same body that was posted is also written to pushsetup.txt in the data directory.
        File.WriteString(_datadirectory, "pushsetup.txt", _httpstring.ToString());
        return "";
    }

    // Deletes the cached theme files and rebuilds them
    public static String _refreshthemecaches(BA _ba) throws Exception {
        // Unlike _loadthemecaches, this deletes any cached copy and queues all three files
        // whatever their state, so they are fetched again.
        if (_themefilename.length() > 1) {
            String _indexfilename = _themefilename.replace(".txt", ".idx");
            if (File.Exists(_datadirectory, _indexfilename)) {
                File.Delete(_datadirectory, _indexfilename);
            }
            mostCurrent._themecache._queuefile(_ba, _indexfilename);
            String _masterfilename = _themefilename.replace(".txt", "");
            if (File.Exists(_datadirectory, _masterfilename)) {
                File.Delete(_datadirectory, _masterfilename);
            }
            mostCurrent._themecache._queuefile(_ba, _masterfilename);
            String _countfilename = _themefilename.replace(".txt", "");
            if (File.Exists(_datadirectory, _countfilename)) {
                File.Delete(_datadirectory, _countfilename);
            }
            mostCurrent._themecache._queuefile(_ba, _countfilename);
        }
        return "";
    }

    public static String _clearboard(BA _ba) throws Exception {
        int _i = 0;
        int _last = mostCurrent._main._lastletterindex;
        // Both arrays are wiped through lastletterindex so that no letters from a previous game
        // remain.
        for (int _x = 0; _x <= _last; _x++) {
            mostCurrent._main._boardletters[_x] = "";
            mostCurrent._main._boardoriginal[_x] = "";
        }
        // The markers are written into boardletters and then copied cell by cell, so both boards
        // start out identical.
        _markbonussquares(_ba, mostCurrent._main._boardletters);
        _last = mostCurrent._main._lastletterindex;
        for (; _i <= _last; _i++) {
            mostCurrent._main._boardoriginal[_i] = mostCurrent._main._boardletters[_i];
        }
        return "";
    }

    public static String _initplayerslots(BA _ba) throws Exception {
        // These placeholder names are the ones _fillplayerlist skips, and every ID is set to "0".
        _playernames[0] = "Player 1";
        _playernames[1] = "Player 2";
        _playernames[2] = "Player 3";
        _playernames[3] = "Player 4";
        _playerids[0] = BA.NumberToString(0);
        _playerids[1] = BA.NumberToString(0);
        _playerids[2] = BA.NumberToString(0);
        _playerids[3] = BA.NumberToString(0);
        _playerpaystates[0] = 0;
        _playerpaystates[1] = 0;
        _playerpaystates[2] = 0;
        _playerpaystates[3] = 0;
        return "";
    }

    public static String _saveaccount(BA _ba) throws Exception {
        List _account = new List();
        _account.Initialize();
        _account.Add(_accountname);
        _account.Add(_accountpassword);
        _account.Add(_accountemail);
        _account.Add(_playerid);
        _account.Add(_balance);
        _account.Add(_israndomopponent);
        // The line order must match the indices that _loadaccount reads back.
        File.WriteList(_datadirectory, "Account.txt", _account);
        return "";
    }

    // Scores the words formed by the newly placed (lower case) tiles.
    // Returns -1 for an invalid or unconnected move, -2 when tiles span several rows and columns,
    // -3 when the centre is still empty.
    public static int _scoremove(BA _ba) throws Exception {
        int _total = 0;
        boolean _touchesboard = false;
        boolean _allvalid = true;
        int _lastrow = -1;
        int _rowcount = 0;
        int _multiplier = 1;
        // The move's lines are rebuilt from scratch on every call, so each call replaces any
        // earlier summary.
        mostCurrent._main._pendinglist.Clear();
        _longestword = "";
        for (int _row = 0; _row <= 14; _row++) {
            for (int _col = 0; _col <= 14; _col++) {
                String _cell = mostCurrent._main._boardletters[_gridindex(_ba, _row, _col)];
                // A character code of 97 or more means a lower-case letter, that is, a tile placed
                // this move. Two-character markers such as "++" fail the length test.
                if (_cell.length() == 1 && Common.Asc(_cell.charAt(0)) >= 97) {
                    // Counts how many distinct rows hold new tiles; more than one row together
                    // with more than one column means the tiles are not in a single line.
                    if (_lastrow != _row) {
                        _rowcount++;
                        _lastrow = _row;
                    }
                    int _startpos = _col;
                    // Walks left while cells hold a single character, to find where the word
                    // starts.
                    for (int _x = _col; _x >= 0; _x--) {
                        if (mostCurrent._main._boardletters[_gridindex(_ba, _row, _x)].length() != 1) {
                            break;
                        }
                        _startpos = _x;
                    }
                    int _endpos = _col;
                    // This loop moves the outer column variable, but the break below ends the row
                    // anyway.
                    for (; _col <= 14; _col++) {
                        if (mostCurrent._main._boardletters[_gridindex(_ba, _row, _col)].length() != 1) {
                            break;
                        }
                        _endpos = _col;
                    }
                    if (_startpos < _endpos) {
                        String _candidateword = "";
                        for (int _x = _startpos; _x <= _endpos; _x++) {
                            _candidateword = _candidateword + mostCurrent._main._boardletters[_gridindex(_ba, _row, _x)].toLowerCase();
                            // A code of 90 or less is an upper-case letter already on the board,
                            // so the word connects to earlier play.
                            if (Common.Asc(mostCurrent._main._boardletters[_gridindex(_ba, _row, _x)].charAt(0)) <= 90) {
                                _touchesboard = true;
                            }
                        }
                        // The theme bonus is checked first, so a theme word scores even when it is
                        // missing from the dictionary.
                        int _bonus = _themewordbonus(_ba, _candidateword);
                        String _line;
                        if (_bonus > 0) {
                            if (_candidateword.length() > _longestword.length()) {
                                _longestword = _candidateword;
                            }
                            int _points = _scoreword(_ba, _row, _startpos, false, _candidateword);
                            _total += _points;
                            _line = _candidateword + " + " + BA.NumberToString(_points) + " BONUS " + BA.NumberToString(_bonus)
                                    + "X Total Score";
                            // Bonuses from several theme words multiply together; bonuses of 2 and
                            // 3 give 6.
                            _multiplier *= _bonus;
                        } else if (_isvalidword(_ba, _candidateword)) {
                            if (_candidateword.length() > _longestword.length()) {
                                _longestword = _candidateword;
                            }
                            int _points = _scoreword(_ba, _row, _startpos, false, _candidateword);
                            _total += _points;
                            _line = _candidateword + " + " + BA.NumberToString(_points);
                        } else {
                            _line = _candidateword + " Invalid";
                            _allvalid = false;
                        }
                        mostCurrent._main._pendinglist.Add(_line);
                    }
                    // Only the first run of new tiles in each row is handled before moving to the
                    // next row.
                    break;
                }
            }
        }
        int _lastcol = -1;
        int _colcount = 0;
        for (int _col = 0; _col <= 14; _col++) {
            for (int _row = 0; _row <= 14; _row++) {
                String _cell = mostCurrent._main._boardletters[_gridindex(_ba, _row, _col)];
                if (_cell.length() == 1 && Common.Asc(_cell.charAt(0)) >= 97) {
                    // Does the same as the row pass, walking down each column.
                    if (_lastcol != _col) {
                        _colcount++;
                        _lastcol = _col;
                    }
                    int _startpos = _row;
                    for (int _x = _row; _x >= 0; _x--) {
                        if (mostCurrent._main._boardletters[_gridindex(_ba, _x, _col)].length() != 1) {
                            break;
                        }
                        _startpos = _x;
                    }
                    int _endpos = _row;
                    for (; _row <= 14; _row++) {
                        if (mostCurrent._main._boardletters[_gridindex(_ba, _row, _col)].length() != 1) {
                            break;
                        }
                        _endpos = _row;
                    }
                    if (_startpos < _endpos) {
                        String _candidateword = "";
                        for (int _x = _startpos; _x <= _endpos; _x++) {
                            _candidateword = _candidateword + mostCurrent._main._boardletters[_gridindex(_ba, _x, _col)].toLowerCase();
                            if (Common.Asc(mostCurrent._main._boardletters[_gridindex(_ba, _x, _col)].charAt(0)) <= 90) {
                                _touchesboard = true;
                            }
                        }
                        int _bonus = _themewordbonus(_ba, _candidateword);
                        String _line;
                        if (_bonus > 0) {
                            if (_candidateword.length() > _longestword.length()) {
                                _longestword = _candidateword;
                            }
                            int _points = _scoreword(_ba, _startpos, _col, true, _candidateword);
                            _total += _points;
                            _line = _candidateword + " + " + BA.NumberToString(_points) + " BONUS " + BA.NumberToString(_bonus)
                                    + "X Total Score";
                            _multiplier *= _bonus;
                        } else if (_isvalidword(_ba, _candidateword)) {
                            if (_candidateword.length() > _longestword.length()) {
                                _longestword = _candidateword;
                            }
                            int _points = _scoreword(_ba, _startpos, _col, true, _candidateword);
                            _total += _points;
                            _line = _candidateword + " + " + BA.NumberToString(_points);
                        } else {
                            _line = _candidateword + " Invalid";
                            _allvalid = false;
                        }
                        mostCurrent._main._pendinglist.Add(_line);
                    }
                    break;
                }
            }
        }
        // Any invalid word gives -1, and so does a move that touches no earlier letter, except on
        // a new game.
        if ((!_touchesboard && !mostCurrent._main._isnewgame) || !_allvalid) {
            _total = -1;
        }
        // -2 is checked after -1, so a move spread over several rows and several columns reports
        // -2 even if its words are invalid.
        int _movescore = _rowcount > 1 && _colcount > 1 ? -2 : _total;
        // If all five centre cells still show "++", the move has not covered the centre, and -3
        // overrides both earlier results.
        if (mostCurrent._main._boardletters[_gridindex(_ba, 6, 7)].equals("++")
                && mostCurrent._main._boardletters[_gridindex(_ba, 7, 6)].equals("++")
                && mostCurrent._main._boardletters[_gridindex(_ba, 7, 7)].equals("++")
                && mostCurrent._main._boardletters[_gridindex(_ba, 7, 8)].equals("++")
                && mostCurrent._main._boardletters[_gridindex(_ba, 8, 7)].equals("++")) {
            _movescore = -3;
        }
        // Summary lines and the rack bonus are only added for a move that is allowed.
        if (_movescore >= 0) {
            int _last = mostCurrent._main._racksize - 1;
            int _tilesleft = 0;
            for (int _i = 0; _i <= _last; _i++) {
                if (mostCurrent._main._rackletters[_i].length() > 0) {
                    _tilesleft++;
                }
            }
            // Using every rack tile adds 42 before the theme multiplier and sets the rack bit in
            // _usedbonuses.
            if (_tilesleft == 0) {
                mostCurrent._main._pendinglist.Add("Rack Bonus: 42");
                _movescore += 42;
                _usedbonuses = Bit.Or(_usedbonuses, _bm_rack);
            }
            String _line = "Move Total: " + BA.NumberToString(_movescore);
            mostCurrent._main._pendinglist.Add(_line);
            if (_multiplier > 1) {
                String _bonusline = "Bonus: " + BA.NumberToString(_multiplier) + "";
                mostCurrent._main._pendinglist.Add(_bonusline);
                String _scoreline = "You Scored: " + BA.NumberToString(_movescore * _multiplier);
                mostCurrent._main._pendinglist.Add(_scoreline);
            }
        }
        // The points before multiplying and the multiplier are stored separately, while the return
        // value is their product; for an error code with a multiplier of 1 the product is the code
        // itself.
        _movepoints = _movescore;
        _movemultiplier = _multiplier;
        return _movescore * _multiplier;
    }

    /**
     * The recipients are every game slot except the local player, whose slot is sent blank. The
     * isAdult flag follows the current theme.
     */
    public static String _sendchat(BA _ba) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&gameID=").Append(_gameid);
        _httpstring.Append("&type=").Append("chat");
        _httpstring.Append("&message=").Append(_urlencode(_ba, _accountname)).Append(" sent a message");
        // The recipient slots are filled by the same comparison in _sendchat, _senddecline and
        // _sendmove, so all three exclude the local player the same way.
        if (!_playerids[0].equals(_playerid)) {
            _httpstring.Append("&playerID1=").Append(_playerids[0]);
        } else {
            _httpstring.Append("&playerID1=");
        }
        if (!_playerids[1].equals(_playerid)) {
            _httpstring.Append("&playerID2=").Append(_playerids[1]);
        } else {
            _httpstring.Append("&playerID2=");
        }
        if (!_playerids[2].equals(_playerid)) {
            _httpstring.Append("&playerID3=").Append(_playerids[2]);
        } else {
            _httpstring.Append("&playerID3=");
        }
        if (!_playerids[3].equals(_playerid)) {
            _httpstring.Append("&playerID4=").Append(_playerids[3]);
        } else {
            _httpstring.Append("&playerID4=");
        }
        if (_themeisadult) {
            _httpstring.Append("&isAdult=1");
        } else {
            _httpstring.Append("&isAdult=0");
        }
        mostCurrent._main._pushjob._jobname = "sendChat";
        mostCurrent._main._pushjob._poststring(_app_url + "app/pushQueue.php", _httpstring.ToString());
        return "";
    }

    public static String _senddecline(BA _ba) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&gameID=").Append(_gameid);
        _httpstring.Append("&type=").Append("decline");
        // The message is the percent-encoded account name followed by a fixed text, and it goes to
        // the other players in the game.
        _httpstring.Append("&message=").Append(_urlencode(_ba, _accountname)).Append(" Declined");
        if (_playerids[0].equals(_playerid)) {
            _httpstring.Append("&playerID1=");
        } else {
            _httpstring.Append("&playerID1=").Append(_playerids[0]);
        }
        if (_playerids[1].equals(_playerid)) {
            _httpstring.Append("&playerID2=");
        } else {
            _httpstring.Append("&playerID2=").Append(_playerids[1]);
        }
        if (_playerids[2].equals(_playerid)) {
            _httpstring.Append("&playerID3=");
        } else {
            _httpstring.Append("&playerID3=").Append(_playerids[2]);
        }
        if (_playerids[3].equals(_playerid)) {
            _httpstring.Append("&playerID4=");
        } else {
            _httpstring.Append("&playerID4=").Append(_playerids[3]);
        }
        if (_themeisadult) {
            _httpstring.Append("&isAdult=1");
        } else {
            _httpstring.Append("&isAdult=0");
        }
        mostCurrent._main._pushjob._jobname = "sendDecline";
        mostCurrent._main._pushjob._poststring(_app_url + "app/pushQueue.php", _httpstring.ToString());
        return "";
    }

    /**
     * Makes two posts: a balance change for the recipient through balancejob, then a push notice
     * through pushjob. Because they use separate jobs, the second post does not rename the first.
     */
    public static String _sendgift(BA _ba, int _adjustment, String _recipientid) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&playerID=").Append(_recipientid);
        _httpstring.Append("&adjustment=").Append(BA.NumberToString(_adjustment));
        mostCurrent._main._balancejob._jobname = "sendGift";
        mostCurrent._main._balancejob._poststring(_app_url + "app/balanceAdjust.php", _httpstring.ToString());
        StringBuilderWrapper _noticestring = new StringBuilderWrapper();
        _noticestring.Initialize();
        // The notice is not tied to a game, so gameID is sent as 0 and only playerID1 is filled.
        _noticestring.Append("&gameID=0");
        _noticestring.Append("&type=gift");
        _noticestring.Append("&message=").Append("You have just received BoBucks from ").Append(_urlencode(_ba, _accountname));
        _noticestring.Append("&playerID1=").Append(_recipientid);
        _noticestring.Append("&playerID2=");
        _noticestring.Append("&playerID3=");
        _noticestring.Append("&playerID4=");
        _noticestring.Append("&isAdult=0");
        mostCurrent._main._pushjob._jobname = "sendGiftNotice";
        mostCurrent._main._pushjob._poststring(_app_url + "app/pushQueue.php", _noticestring.ToString());
        return "";
    }

    public static String _sendinvites(BA _ba) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&gameID=").Append(_gameid);
        _httpstring.Append("&type=").Append("invite");
        _httpstring.Append("&message=").Append(_urlencode(_ba, _accountname)).Append(" has invited you to play.");
        // Slot 1 is always sent blank, and slots 2 to 4 are sent as they are, including
        // placeholder "0" IDs.
        _httpstring.Append("&playerID1=");
        _httpstring.Append("&playerID2=").Append(_playerids[1]);
        _httpstring.Append("&playerID3=").Append(_playerids[2]);
        _httpstring.Append("&playerID4=").Append(_playerids[3]);
        if (_themeisadult) {
            _httpstring.Append("&isAdult=1");
        } else {
            _httpstring.Append("&isAdult=0");
        }
        mostCurrent._main._pushjob._jobname = "sendInvites";
        mostCurrent._main._pushjob._poststring(_app_url + "app/pushQueue.php", _httpstring.ToString());
        return "";
    }

    public static String _sendmove(BA _ba, String _message) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&gameID=").Append(_gameid);
        _httpstring.Append("&type=").Append("move");
        // The message is appended as given, with no encoding, so any encoding is up to the caller.
        _httpstring.Append("&message=").Append(_message);
        if (!_playerids[0].equals(_playerid)) {
            _httpstring.Append("&playerID1=").Append(_playerids[0]);
        } else {
            _httpstring.Append("&playerID1=");
        }
        if (!_playerids[1].equals(_playerid)) {
            _httpstring.Append("&playerID2=").Append(_playerids[1]);
        } else {
            _httpstring.Append("&playerID2=");
        }
        if (!_playerids[2].equals(_playerid)) {
            _httpstring.Append("&playerID3=").Append(_playerids[2]);
        } else {
            _httpstring.Append("&playerID3=");
        }
        if (!_playerids[3].equals(_playerid)) {
            _httpstring.Append("&playerID4=").Append(_playerids[3]);
        } else {
            _httpstring.Append("&playerID4=");
        }
        if (_themeisadult) {
            _httpstring.Append("&isAdult=1");
        } else {
            _httpstring.Append("&isAdult=0");
        }
        mostCurrent._main._pushjob._jobname = "sendMove";
        mostCurrent._main._pushjob._poststring(_app_url + "app/pushQueue.php", _httpstring.ToString());
        return "";
    }

    public static String _notifynextplayer(BA _ba) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&gameID=").Append(_gameid);
        _httpstring.Append("&type=").Append("move");
        _httpstring.Append("&message=").Append("Your move with ").Append(_urlencode(_ba, _accountname));
        // Only the player whose turn it is gets this notice; _currentplayer is 1-based and must
        // already point at that player.
        _httpstring.Append("&playerID1=").Append(_playerids[_currentplayer - 1]);
        _httpstring.Append("&playerID2=");
        _httpstring.Append("&playerID3=");
        _httpstring.Append("&playerID4=");
        if (_themeisadult) {
            _httpstring.Append("&isAdult=1");
        } else {
            _httpstring.Append("&isAdult=0");
        }
        mostCurrent._main._pushjob._jobname = "sendMove";
        mostCurrent._main._pushjob._poststring(_app_url + "app/pushQueue.php", _httpstring.ToString());
        return "";
    }

    // Random permutation of the characters; taken slots are marked with "*"
    public static String _shufflestring(BA _ba, String _source) throws Exception {
        // Copies up to 256 characters into slots, then repeatedly picks a random position in
        // 0..last and moves any untaken character to the next output place, marking the source
        // "*". The sweeps repeat until every character has been placed, so the result is a
        // permutation of the source. An empty source skips the loops and returns "".
        int _i = 0;
        String[] _letters = new String[256];
        Arrays.fill(_letters, "");
        String[] _shuffled = new String[256];
        Arrays.fill(_shuffled, "");
        int _last = _source.length() - 1;
        for (int _x = 0; _x <= _last; _x++) {
            _letters[_x] = BA.ObjectToString(_source.charAt(_x));
        }
        int _filled = 0;
        while (_filled <= _last) {
            for (int _x = 0; _x <= _last; _x++) {
                // Rnd's upper bound is exclusive, so picks run from 0 to last inclusive.
                int _pick = Common.Rnd(0, _last + 1);
                if (!_letters[_pick].equals("*") && _pick <= _last) {
                    _shuffled[_filled] = _letters[_pick];
                    _filled++;
                    _letters[_pick] = "*";
                }
            }
        }
        String _result = "";
        for (; _i <= _last; _i++) {
            _result = _result + _shuffled[_i];
        }
        return _result;
    }

    public static String _repeatstring(BA _ba, String _text, int _count) throws Exception {
        // A count of zero or less returns "".
        String _result = "";
        for (int _i = 1; _i <= _count; _i++) {
            _result = _result + _text;
        }
        return _result;
    }

    public static String _loadboard(BA _ba, String _board) throws Exception {
        // Upper-casing marks every loaded letter as already on the board, which is how _scoremove
        // tells it apart from new lower-case tiles.
        String _upperboard = _board.toUpperCase();
        int _last = _upperboard.length() - 1;
        for (int _i = 0; _i <= _last; _i++) {
            char _letter = _upperboard.charAt(_i);
            // "*" cells are skipped, so the markers set by _clearboard stay in place; position i
            // in the string is board cell i.
            if (_letter != BA.ObjectToChar("*")) {
                mostCurrent._main._boardoriginal[_i] = BA.ObjectToString(_letter);
                mostCurrent._main._boardletters[_i] = BA.ObjectToString(_letter);
            }
        }
        return "";
    }

    public static String _splitintochars(BA _ba, String _text, String[] _slots) throws Exception {
        // Every slot is rewritten. Slots past the end of the text become "", as do spaces, and
        // text longer than the slot array is cut off. For example, "ab c" split into 5 slots gives
        // "a", "b", "", "c", "".
        int _last = _slots.length - 1;
        for (int _i = 0; _i <= _last; _i++) {
            _slots[_i] = "";
            if (_i <= _text.length() - 1) {
                _slots[_i] = BA.ObjectToString(_text.charAt(_i));
                if (_slots[_i].equals(" ")) {
                    _slots[_i] = "";
                }
            }
        }
        return "";
    }

    public static String _gamequerystring(BA _ba) throws Exception {
        // Values are appended as they are, with no encoding, in the map's own key order.
        Map _mymap = _gametomap(_ba);
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        int _last = _mymap.getSize() - 1;
        for (int _i = 0; _i <= _last; _i++) {
            _httpstring.Append("&").Append(BA.ObjectToString(_mymap.GetKeyAt(_i))).Append("=")
                    .Append(BA.ObjectToString(_mymap.GetValueAt(_i)));
        }
        return _httpstring.ToString();
    }

    public static String _urldecode(BA _ba, String _text) throws Exception {
        String _result = "";
        int _last = _text.length() - 1;
        for (int _i = 0; _i <= _last; _i++) {
            int _code = Common.Asc(_text.charAt(_i));
            // 37 is '%'. The next two characters are read as hex, so a '%' in either of the last
            // two positions throws. A '+' is not turned into a space.
            if (_code != 37) {
                _result = _result + BA.ObjectToString(Common.Chr(_code));
            } else {
                String _hex = BA.ObjectToString(_text.charAt(_i + 1)) + BA.ObjectToString(_text.charAt(_i + 2));
                _result = _result + BA.ObjectToString(Common.Chr(Bit.ParseInt(_hex, 16)));
                _i += 2;
            }
        }
        return _result;
    }

    // Characters above 255 are written as four hex digits
    public static String _escapeunicode(BA _ba, String _text) throws Exception {
        String _result = "";
        int _last = _text.length() - 1;
        for (int _i = 0; _i <= _last; _i++) {
            int _code = Common.Asc(_text.charAt(_i));
            // Codes up to 255 are kept as the character itself. A larger code is written as its
            // high byte followed by its low byte in hex, with no prefix added, so a code of 0x263A
            // becomes "263A".
            if (_code <= 255) {
                _result = _result + BA.ObjectToString(Common.Chr(_code));
            } else {
                ByteConverter _converter = new ByteConverter();
                byte[] _bytes = new byte[2];
                _bytes[1] = (byte) _code;
                _bytes[0] = (byte) (int) (_code / 256.0);
                _result = _result + "" + _converter.HexFromBytes(_bytes);
            }
        }
        return _result;
    }

    // Replaces \\uXXXX escapes with their characters
    public static String _unescapeunicode(BA _ba, String _text) throws Exception {
        String _result = "";
        int _last = _text.length() - 1;
        for (int _i = 0; _i <= _last; _i++) {
            int _code = Common.Asc(_text.charAt(_i));
            if (_code == 92) {
                if (_i < _last && Common.Asc(_text.charAt(_i + 1)) == 117) {
                    if (_text.length() >= _i + 6) {
                        String _hex = BA.ObjectToString(_text.charAt(_i + 2)) + BA.ObjectToString(_text.charAt(_i + 3))
                                + BA.ObjectToString(_text.charAt(_i + 4)) + BA.ObjectToString(_text.charAt(_i + 5));
                        _result = _result + BA.ObjectToString(Common.Chr(Bit.ParseInt(_hex, 16)));
                    }
                    _i += 5;
                } else {
                    _result = _result + BA.ObjectToString(Common.Chr(_code));
                }
            } else {
                _result = _result + BA.ObjectToString(Common.Chr(_code));
            }
        }
        return _result;
    }

    // Keeps the letters still on the rack and tops it up from the bag
    public static String _refillrack(BA _ba) throws Exception {
        // Only the rack letters that are still one character long are kept, in their order, and
        // the loop covers the length of rackstring. The rack is then topped up with _drawtiles and
        // split back into rackletters, where unused positions become "".
        int _last = mostCurrent._main._rackstring.length() - 1;
        String _kept = "";
        for (int _i = 0; _i <= _last; _i++) {
            if (mostCurrent._main._rackletters[_i].length() == 1) {
                _kept = _kept + mostCurrent._main._rackletters[_i];
            }
        }
        mostCurrent._main._rackstring = _drawtiles(_ba, _kept);
        String _rack = mostCurrent._main._rackstring;
        _splitintochars(_ba, _rack, mostCurrent._main._rackletters);
        return "";
    }

    public static String _updaterandom(BA _ba) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&playerID=").Append(_playerid);
        // Sends the current random-opponent preference as 1 or 0.
        if (_israndomopponent) {
            _httpstring.Append("&isRandom=1");
        } else {
            _httpstring.Append("&isRandom=0");
        }
        mostCurrent._main._httpjob._jobname = "updateRandom";
        mostCurrent._main._httpjob._poststring(_app_url + "app/playerUpdateRandom.php", _httpstring.ToString());
        return "";
    }

    public static String _updatesubscription(BA _ba, int _days) throws Exception {
        StringBuilderWrapper _httpstring = new StringBuilderWrapper();
        _httpstring.Initialize();
        _httpstring.Append("&playerID=").Append(_playerid);
        // The duration is sent as the number of days followed by " days", together with the
        // subscription date stored now.
        _httpstring.Append("&duration=").Append(BA.NumberToString(_days)).Append(" days");
        _httpstring.Append("&datetimeAdult=").Append(_subscriptiondate);
        mostCurrent._main._httpjob._jobname = "updateSubscription";
        mostCurrent._main._httpjob._poststring(_app_url + "app/playerUpdateSubscription.php", _httpstring.ToString());
        return "";
    }
}
