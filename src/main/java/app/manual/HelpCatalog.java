/*
 * Holds two static string tables for the app's manual: relative paths of manual HTML pages and a
 * matching list of package names. Both tables are indexed by the same position number and have 57
 * entries each, laid out in blocks of ten. ManualPopup reads pagePaths to check a page index
 * against the table length and to build a page path. The tables are filled once, when the class is
 * initialized, and nothing in this class changes them afterwards.
 */
package app.manual;

/**
 * Has no instance state: every member is static, so callers read the tables directly through the
 * class name.
 */
public class HelpCatalog
{
	// Manual pages, relative to the language's inshtml folder
	public static final String[] pagePaths;
	/**
	 * One entry per pagePaths index, 57 in total. The final modifier fixes only the array
	 * reference, not its elements, so a write to any element changes what every reader sees.
	 */
	public static final String[] packageNames;

	/**
	 * Runs once, when the class is initialized, so both arrays are filled before any code can read
	 * them, such as the pagePaths.length bound check in ManualPopup.
	 */
	static
	{
		// The array length (57, indexes 0 to 56) is the upper bound for a valid page index. A
		// caller adds a language folder in front of the entry: index 11 gives "tdr/tdr.html". The
		// same string sits at both 2 and 55, so the index, not the path, identifies an entry. The
		// trailing comma after the last element adds no empty slot.
		pagePaths = new String[]{
			"okvideo/okvideo.html",                      //0
			"ipdiscover/ipdiscover.html",                //1
			"onvif/onvif.html",                          //2
			"ipctest/ipctest.html",                      //3
			"hdmii/hdmii.html",                          //4
			"tvout/tvout.html",                          //5
			"cvi/cvi.html",                              //6
			"ahd/ahd.html",                              //7
			"videomonitor/videomonitor.html",            //8
			"tvi/tvi.html",                              //9

			"sdi/sdi.html",                              //10
			"tdr/tdr.html",                              //11
			"reticlesort/reticlesort.html",              //12
			"linefinder/linefinder.html",                //13
			"fastipdiscover/fastipdiscover.html",        //14
			"ping/ping.html",                            //15
			"ipscan/ipscan.html",                        //16
			"bwtest/bwtest.html",                        //17
			"dhcp/dhcp.html",                            //18
			"linklisten/linklisten.html",                //19

			"portblink/portblink.html",                  //20
			"traceroute/traceroute.html",                //21
			"poepu/poepu.html",                          //22
			"poe/poe.html",                              //23
			"redlight/redlight.html",                    //24
			"lightunit/lightunit.html",                  //25
			"recorder/recorder.html",                    //26
			"musicplayer/musicplayer.html",              //27
			"videoplayer/videoplayer.html",              //28
			"calc/calc.html",                            //29

			"serialtool/serialtool.html",                //30
			"nodepad/nodepad.html",                      //31
			"flashlight/flashlight.html",                //32
			"gb28181/gb28181.html",                      //33
			"dhtool/dhtool.html",                        //34
			"hktool/hktool.html",                        //35
			"rtsp/rtsp.html",                            //36
			"universal/universal.html",                  //37
			"localupgrade/localupgrade.html",             //38
			"sysconfig/sysconfig.html",                  //39

			"theme/theme.html",                          //40
			"rj45cabletdr/rj45cabletdr.html",            //41
			"jobs/jobs.html",                            //42
			"onvifserver/onvifserver.html",              //43
			"dianlevel/dianlevel.html",                  //44
			"12v/12v.html",                              //45
			"tdr2/tdr2.html",                            //46
			"bnc/bnc.html",                              //47
			"multiple/multiple.html",                    //48
			"graderelic/graderelic.html",                //49

			"ipctestpro/ipctestpro.html",                //50
			"nettoolpro/nettoolpro.html",                //51
			"autohd/autohd.html",                        //52
			"24v/24v.html",                              //53
			"Wifianalyzer/Wifianalyzer.html",            //54
			"onvif/onvif.html",                              
			"autolens/autolens.html",
			
		};

		// Follows the same block-of-ten order as pagePaths; index 52, for example, ends in autohd
		// beside "autohd/autohd.html". Indexes 15 to 21 hold short names without dots. The same
		// name appears at 53 and 55, so lookups must go by index.
		packageNames = new String[]{
			"com.mireren.ipdiscoryvideo",
			"com.mireren.ipexploration",
			"com.mireren.onviftooljs",
			"com.mireren.privateIPView",
			"com.mireren.hdmi",
			"com.mireren.demo",
			"com.mireren.cvi",
			"com.mireren.ahd",
			"com.mireren.cvbs",
			"com.mireren.tvi",

			"com.mireren.sdi",
			"com.mireren.tdrbreak",
			"com.mireren.wangxiantest",
			"com.mireren.xunxianqi",
			"com.mireren.kipexploration",
			"net1",
			"net2",
			"net3",
			"net4",
			"net5",

			"net6",
			"net7",
			"com.mireren.power12",
			"com.mireren.poe",
			"com.mireren.vfl",
			"com.mireren.guanggonglvji",
			"com.mireren.audiorecorder",
			"com.mireren.newmusicplayer",
			"com.mireren.videoplay",
			"com.android.calculator2",

			"com.mireren.serialport",
			"com.mireren.notepad",
			"com.mireren.shoudiantong",
			"com.mireren.skgserver",
			"com.mireren.dhplayer",
			"com.mireren.hkplayer",
			"com.mireren.rtspplayer",
			"com.mireren.wanyongbiao",
			"com.mireren.czm.applicationcenter",
			"com.mireren.sys.setting",

			"com.mireren.czm.themes",
			"com.mireren.tdrwangxian",
			"com.mireren.joblist",
			"com.mireren.onvifserver",
			"com.mireren.dianlevel",
			"com.mireren.voltagetest",
			"com.mireren.tdrnew",
			"com.mireren.cable",
			"com.mireren.onvifpreview",
			"com.mireren.linkmonitor",

			"com.mireren.ipadvanceexploration",
			"com.mireren.newNetWork",
			"com.mireren.autohd",
			"com.mireren.switch24v",
			"com.mireren.wifianalyzer",
			"com.mireren.switch24v",
			"com.mireren.autolensmeasure",
			
		};
	}
}
