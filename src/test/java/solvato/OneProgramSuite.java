package solvato;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Every test class, in one fixed order: they share one running program (one JVM, one home), so
 * the order they leave it in must be the same on every machine.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({ MixerJobsTest.class, MidiJobsTest.class, MasterEffectsJobsTest.class, MainWindowJobsTest.class,
        MixerRulesTest.class, LibraryRulesTest.class, M3uFileFilterTest.class, WidgetJobsTest.class,
        PreferencesJobsTest.class, ShareJobsTest.class, DeckRulesTest.class, SkinsPageTest.class, LibraryJobsTest.class,
        MixRecordingJobsTest.class, GateTest.class, DemoJobsTest.class, WebJobsTest.class, DeckJobsTest.class,
        ActivationJobsTest.class, MidiControllersTest.class, MidiRulesTest.class, SamplerJobsTest.class,
        KeyMappingPageTest.class, PlaylistRulesTest.class, MainWindowTest.class, DownloaderJobsTest.class,
        VideoJobsTest.class, PlaylistJobsTest.class, ShutdownJobsTest.class })
public class OneProgramSuite {
}
