package solvato;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Transmitter;
import javax.sound.midi.spi.MidiDeviceProvider;

/**
 * A MIDI controller for the tests, listed by the JDK's MidiSystem (through the provider below):
 * press sends a message out of its transmitters as the controller's keys would, and every message
 * the program sends to it (the lights) is kept in sent.
 */
public class VirtualMidiDevice implements MidiDevice {

    /** The provider the MidiSystem finds in META-INF/services. */
    public static class Provider extends MidiDeviceProvider {
        @Override
        public MidiDevice.Info[] getDeviceInfo() {
            synchronized (PLUGGED) {
                MidiDevice.Info[] infos = new MidiDevice.Info[PLUGGED.size()];
                for (int i = 0; i < infos.length; i++) {
                    infos[i] = PLUGGED.get(i).info;
                }
                return infos;
            }
        }

        @Override
        public MidiDevice getDevice(MidiDevice.Info info) {
            synchronized (PLUGGED) {
                for (VirtualMidiDevice device : PLUGGED) {
                    if (device.info == info) {
                        return device;
                    }
                }
            }
            throw new IllegalArgumentException(info.getName());
        }
    }

    private static final List<VirtualMidiDevice> PLUGGED = new ArrayList<>();

    /** Connects a controller of that name (its MIDI port name). */
    public static VirtualMidiDevice plug(String name) {
        VirtualMidiDevice device = new VirtualMidiDevice(name);
        synchronized (PLUGGED) {
            PLUGGED.add(device);
        }
        return device;
    }

    /** Disconnects it. */
    public void unplug() {
        synchronized (PLUGGED) {
            PLUGGED.remove(this);
        }
    }

    public final List<ShortMessage> sent = Collections.synchronizedList(new ArrayList<>());
    private final List<Transmitter> transmitters = new ArrayList<>();
    private final MidiDevice.Info info;
    private boolean open;

    private VirtualMidiDevice(String name) {
        info = new MidiDevice.Info(name, "test", "virtual controller", "1") {
        };
    }

    /** The controller sends this message, as a key, fader or knob would. */
    public void press(int command, int channel, int data1, int data2) throws Exception {
        ShortMessage message = new ShortMessage(command, channel, data1, data2);
        List<Transmitter> open;
        synchronized (transmitters) {
            open = new ArrayList<>(transmitters);
        }
        for (Transmitter transmitter : open) {
            if (transmitter.getReceiver() != null) {
                transmitter.getReceiver().send(message, -1);
            }
        }
    }

    @Override
    public MidiDevice.Info getDeviceInfo() {
        return info;
    }

    @Override
    public void open() {
        open = true;
    }

    @Override
    public void close() {
        open = false;
        synchronized (transmitters) {
            transmitters.clear();
        }
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public long getMicrosecondPosition() {
        return -1;
    }

    @Override
    public int getMaxReceivers() {
        return -1;
    }

    @Override
    public int getMaxTransmitters() {
        return -1;
    }

    @Override
    public Receiver getReceiver() {
        return new Receiver() {
            @Override
            public void send(MidiMessage message, long timeStamp) {
                if (message instanceof ShortMessage) {
                    sent.add((ShortMessage) message);
                }
            }

            @Override
            public void close() {
            }
        };
    }

    @Override
    public List<Receiver> getReceivers() {
        return new ArrayList<>();
    }

    @Override
    public Transmitter getTransmitter() {
        Transmitter transmitter = new Transmitter() {
            private Receiver receiver;

            @Override
            public void setReceiver(Receiver receiver) {
                this.receiver = receiver;
            }

            @Override
            public Receiver getReceiver() {
                return receiver;
            }

            @Override
            public void close() {
                synchronized (transmitters) {
                    transmitters.remove(this);
                }
            }
        };
        synchronized (transmitters) {
            transmitters.add(transmitter);
        }
        return transmitter;
    }

    @Override
    public List<Transmitter> getTransmitters() {
        synchronized (transmitters) {
            return new ArrayList<>(transmitters);
        }
    }
}
