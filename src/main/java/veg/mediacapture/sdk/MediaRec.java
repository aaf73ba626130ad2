/*
 * Records an H.264 video stream, and optionally one audio stream, into a file through the jjmpeg
 * wrappers around FFmpeg's muxer. Callers set parameters, then call start() to build the container
 * and its streams. putHeaderVideo() then writes the container header, and only after that do
 * putVideo() and putAudio() write packets. stop() writes the trailer and disposes every native
 * object. Both put methods share one timestamp origin, pts0, and each alternates between two
 * reusable packet/buffer pairs.
 */
package veg.mediacapture.sdk;

import au.notzed.jjmpeg.AVCodec;
import au.notzed.jjmpeg.AVCodecContext;
import au.notzed.jjmpeg.AVFormatContext;
import au.notzed.jjmpeg.AVMediaType;
import au.notzed.jjmpeg.AVPacket;
import au.notzed.jjmpeg.AVRational;
import au.notzed.jjmpeg.AVStream;
import au.notzed.jjmpeg.SampleFormat;
import au.notzed.jjmpeg.exception.AVIOException;

import java.nio.ByteBuffer;

import veg.mediacapture.sdk.streaming.mp4.AudioPacket;
import veg.mediacapture.sdk.streaming.mp4.VideoFrame;

public class MediaRec {
    public static final String TAG="MediaRec";
    public static final int LOG_LEVEL=2;
    MLog Log=new MLog(TAG,LOG_LEVEL);

    // FFmpeg codec ids
    static final int AV_CODEC_ID_H264=28;
    static final int AV_CODEC_ID_AAC=86018;

    /**
     * When true, putVideo and putAudio log every packet's timestamp and size.
     */
    boolean VERBOSE=false;

    /**
     * Set only by a successful start() and cleared by stop(); every put method checks it first.
     */
    boolean is_started=false;

    int width=256;
    int height=144;
    int fps =25;
    /**
     * Output path; start() may rewrite its extension to .mkv, and setUrl replaces it.
     */
    String rec_file="/storage/sdcard0/DCIM/file_test.mp4";
    boolean is_audio_enabled=false;

    AVFormatContext avformat_context = null;
    AVStream stream_video=null;
    AVStream stream_audio=null;
    AVCodecContext avcodec_context_video=null;
    AVCodecContext avcodec_context_audio=null;
    /**
     * Two packets per stream, filled in turn as pkt_video_i flips between 0 and 1; the slot at
     * index 0 being null means the packets are not created yet.
     */
    AVPacket pkt_video[]=new AVPacket[2];
    ByteBuffer pkt_video_bb[]=new ByteBuffer[2];
    int pkt_video_i=0;
    AVPacket pkt_audio[]=new AVPacket[2];
    ByteBuffer pkt_audio_bb[]=new ByteBuffer[2];
    int pkt_audio_i=0;


    /**
     * True once writeHeader succeeded; stop() writes a trailer only in that case.
     */
    boolean is_header=false;
    /**
     * Timestamp of the first packet after the header, from either stream, or -1 until one arrives;
     * both streams subtract it.
     */
    long pts0 =-1;
    /**
     * Direct copy of the SPS/PPS header handed to the codec as extradata; putVideo refuses frames
     * while it is null.
     */
    ByteBuffer bheader_video=null;

    int lrv_bitrate=375000;
    //audio
    int mSamplingRate=16000;
    /**
     * Packed audio configuration; start() takes the channel count from bits 3 to 5, and
     * putHeaderVideo writes its low 16 bits as AAC extradata.
     */
    int mAudioConfig=0;
    /**
     * Chooses both the audio encoder and the container: AAC gives mp4, anything else gives
     * matroska.
     */
    int mAudioCodec_id=AV_CODEC_ID_AAC;

    public MediaRec(){
        Log.v("=>MediaRec");
        // Network init runs once per instance, before any context is allocated.
        AVFormatContext.networkInit();
    }

    public boolean isStarted() {
        return is_started;
    }

    //control
    public int start(){
        // Returns 0 when already started or on success, and -5 when the context or a stream cannot
        // be created; the container is chosen from mAudioCodec_id even when audio is disabled.
        if(is_started==true)return 0;
        Log.v("=>start");

        // non-AAC audio is written to a matroska container
        String sfmt;
        if(mAudioCodec_id!=AV_CODEC_ID_AAC){
            sfmt="matroska";
            int i=rec_file.lastIndexOf(".mp4");
            // Needs ".mp4" after at least one character, so "rec.mp4" becomes "rec.mkv" while a
            // name without that extension is kept as is.
            if(i>0){
                rec_file=rec_file.substring(0,i)+".mkv";
            }
        }else{
            sfmt="mp4";
        }
        Log.v("=start rec_file="+rec_file);
        avformat_context = AVFormatContext.allocContext2(sfmt,rec_file);
        if(avformat_context==null){
            Log.e("<=start FAILED");
            return -5;
        }

        AVCodec codec= AVCodec.findEncoder(AV_CODEC_ID_H264);
        stream_video= avformat_context.newStream(codec);
        if(stream_video==null){
            Log.e("Video stream avformat_context.newStream() FAILED: codec "+codec);
            // The context is disposed and cleared here, so is_started stays false and a later
            // start() begins from scratch.
            avformat_context.dispose();
            avformat_context=null;
            return -5;
        }
        avcodec_context_video=stream_video.getCodec();
        avcodec_context_video.setWidth(width);
        avcodec_context_video.setHeight(height);
        // A 1/90000 time base matches putVideo, which multiplies millisecond timestamps by 90.
        AVRational avr=stream_video.getTimeBase();
        avr.setNum(1);
        avr.setDen(90000);
        avcodec_context_video.setBitRate(lrv_bitrate);
        avcodec_context_video.setCodecID(AV_CODEC_ID_H264);
        avcodec_context_video.setCodecType(AVMediaType.AVMEDIA_TYPE_VIDEO.toC());
        avcodec_context_video.setLowres(0);

        if(is_audio_enabled==true){
        codec= AVCodec.findEncoder(mAudioCodec_id);
        stream_audio= avformat_context.newStream(codec);
        if(stream_audio==null){
                Log.e("Audio stream avformat_context.newStream() FAILED: codec "+codec);
                avformat_context.dispose();
                avformat_context=null;
                return -5;
        }
        avcodec_context_audio=stream_audio.getCodec();
        avcodec_context_audio.setCodecID(mAudioCodec_id);
        avcodec_context_audio.setCodecType(AVMediaType.AVMEDIA_TYPE_AUDIO.toC());
        avcodec_context_audio.setSampleRate(mSamplingRate);
        int channels=((mAudioConfig)>>3)&0x0007;//channel bits of the audio config
        // For example, a config of 16 gives (16>>3)&7 = 2 channels.
        avcodec_context_audio.setChannels(channels);
        if(mAudioCodec_id==AV_CODEC_ID_AAC) {
            avcodec_context_audio.setSampleFmt(SampleFormat.SAMPLE_FMT_FLT);
            avcodec_context_audio.setFrameSize(10000);
        }else{
            avcodec_context_audio.setSampleFmt(SampleFormat.SAMPLE_FMT_S16);
            avcodec_context_audio.setFrameSize(768);
        }
        AVRational avr2 = stream_audio.getTimeBase();
        avr2.setNum(1);
        if(mAudioCodec_id==AV_CODEC_ID_AAC) {
            // The AAC time base is one tick per sample, matching the conversion in putAudio; other
            // codecs keep milliseconds with 1/1000.
            avr2.setDen(mSamplingRate);
        }else {
                avr2.setDen(1000);
            }
        }

        is_started=true;

        Log.v("<=start");
        return 0;
    }
    /**
     * Releases the context first, then the streams, codec contexts and packets, nulling each one;
     * clearing pkt_video[0] makes the next session wait for a key frame again.
     */
    public void stop(){
        if(is_started==false)return;
        Log.v("=>stop");
        is_started=false;
        if(is_header&&avformat_context!=null){
            // The trailer is attempted only while the context still exists, and a failure is
            // printed without stopping the cleanup.
            try{avformat_context.writeTrailer();}catch(Exception e){e.printStackTrace();}
        }
        is_header=false;

        if (avformat_context != null) {
            avformat_context.dispose();
            avformat_context = null;
        }
        if (stream_video != null) {
            stream_video.dispose();
            stream_video= null;
        }
        if (avcodec_context_video != null) {
            avcodec_context_video.dispose();
            avcodec_context_video= null;
        }
        {
            if (pkt_video[0] != null) {
                pkt_video[0].dispose();
                pkt_video[0]= null;
            }
        }
        if (pkt_video[1] != null) {
            pkt_video[1].dispose();
            pkt_video[1]= null;
        }

        if (stream_audio != null) {
            stream_audio.dispose();
            stream_audio= null;
        }
        if (avcodec_context_audio != null) {
            avcodec_context_audio.dispose();
            avcodec_context_audio= null;
        }
        if (pkt_audio[0] != null) {
            pkt_audio[0].dispose();
            pkt_audio[0]= null;
        }
        if (pkt_audio[1] != null) {
            pkt_audio[1].dispose();
            pkt_audio[1]= null;
        }
        Log.v("<=stop");

    }

    public void setUrl(String filename){
        rec_file =filename;
    }

    /**
     * The values take effect only on the next start(); fps is stored but nothing here reads it.
     */
    public void setVideoParams(int w,int h, int fps, int bitrate){
        Log.v("=setVideoParams width="+w+" height="+h+" fps="+fps+" bitrate="+bitrate);

        width=w;
        height=h;
        this.fps =fps;//not used
        lrv_bitrate=bitrate;
    }

    /**
     * Like setVideoParams, this must come before start() to affect the streams created there.
     */
    public void setAudioParams(boolean is_enabled,int samplingRate,int config,int codec_id)
    {
        is_audio_enabled=is_enabled;
        mSamplingRate=samplingRate;
        mAudioConfig=config;
        mAudioCodec_id=codec_id;
        Log.i("=setAudioParams is_audio_enabled="+is_audio_enabled+" mSamplingRate="+mSamplingRate+" mAudioConfig="+mAudioConfig+" mAudioCodec_id="+mAudioCodec_id);
    }

    public boolean isHead(){
        return is_header;
    }

    /**
     * Must follow start() and come before any putVideo(), which refuses frames until the header
     * is written. The codec extradata is set from a direct copy of the whole header.
     */
    public void putHeaderVideo(ByteBuffer avcHeader){
        // Silently ignored before start(); if writeHeader throws, is_header stays false and
        // putVideo keeps returning -2.
        if(is_started==false)return;
        Log.i("=>putHeaderVideo");
        avcHeader.rewind();
        bheader_video=ByteBuffer.allocateDirect(avcHeader.remaining());

        bheader_video.put(avcHeader);
        bheader_video.rewind();

        avcodec_context_video.setExtradata(bheader_video);
        //put audio
        if((avcodec_context_audio!=null)&&(mAudioCodec_id==AV_CODEC_ID_AAC)) {
            ByteBuffer bheader_audio = ByteBuffer.allocateDirect(2);
            // ByteBuffer defaults to big-endian, so the high byte of the 16-bit config comes first
            // in the two-byte extradata.
            bheader_audio.putShort((short)mAudioConfig);
            bheader_audio.rewind();

            avcodec_context_audio.setExtradata(bheader_audio);
        }


        try {
            avformat_context.writeHeader(null);
        } catch (AVIOException e1) {
            e1.printStackTrace();
            return;
        }

        // Clearing the origin makes the first packet after this header, of either stream, time
        // zero.
        pts0 =-1;
        is_header=true;
        Log.i("<=putHeaderVideo");
    }

    /**
     * Returns -1 when not started, -2 before the header, 0 for frames dropped while waiting for
     * the first key frame, and otherwise the muxer's result.
     */
    public int putVideo(VideoFrame vf){
        if(is_started==false)return -1;
        if(is_header==false||bheader_video==null){Log.e("<=putVideo error bheader==null!!!");return -2;}

        int res=0;
        if(pkt_video[0]==null){
            //wait for a key frame
            if(vf.is_key==false)return 0;

            pkt_video[0]= AVPacket.create();
            pkt_video[0].setStreamIndex(stream_video.getIndex());
            pkt_video[1]= AVPacket.create();
            pkt_video[1].setStreamIndex(stream_video.getIndex());
        }
        vf.framebuf.rewind();
        int sampleSize =vf.framebuf.remaining();
        if(VERBOSE)Log.v("=>putVideo pts="+vf.pts+" is_key="+vf.is_key+" sampleSize="+sampleSize+" width="+vf.width);

        boolean is_key=vf.is_key;


        // A buffer is reallocated only when smaller than the frame, and since rewind keeps the
        // limit at the capacity it can hold any later frame up to that size.
        if((pkt_video_bb[pkt_video_i]==null)||(pkt_video_bb[pkt_video_i].limit()<sampleSize))pkt_video_bb[pkt_video_i]=ByteBuffer.allocateDirect(sampleSize);
        boolean is_key2=vf.is_key;
        pkt_video_bb[pkt_video_i].put(vf.framebuf);
        pkt_video_bb[pkt_video_i].rewind();
        pkt_video[pkt_video_i].setData(pkt_video_bb[pkt_video_i],sampleSize);

        long pts=vf.pts;



        if(pts0 ==-1){
         pts0=pts;
        }
        // For example, a frame stamped 1040 ms after a first packet stamped 1000 ms gets pts 40
        // and is written as 40*90 = 3600 ticks.
        pts-=pts0;//relative to the first packet

        // ms -> 90 kHz time base
        pkt_video[pkt_video_i].setDTS(pts*90);
        pkt_video[pkt_video_i].setPTS(pts*90);
        pkt_video[pkt_video_i].setFlags(vf.is_key?1:0);

        // The interleaving writer is used only when audio may arrive as well; if it throws, the
        // trace is printed and res keeps 0.
        if(is_audio_enabled==true){
            try {
                res=avformat_context.interleavedWriteFrame(pkt_video[pkt_video_i]);
            } catch (AVIOException e) {
                e.printStackTrace();
            }
        }else {
            res = avformat_context.writeFrame(pkt_video[pkt_video_i]);
        }
        pkt_video_i++;
        // The next frame fills the other packet and buffer, so consecutive calls never share one
        // buffer.
        pkt_video_i=pkt_video_i%2;

        if(res<0){
            Log.e("=putVideo ERROR res="+res);}
        else if(res>0){
            Log.w("=putVideo WARN res="+res);}
        return res;
    }

    /**
     * Returns 0 without writing when not started, audio is disabled or the header is not written yet.
     */
    public int putAudio(AudioPacket ap){
        // Unlike putVideo, this does not wait for a key frame or check bheader_video.
        int res=0;
        if(is_started==false)return res;
        if(is_audio_enabled==false)return res;
        if(is_header==false)return res;
        if(pkt_audio[0]==null){
            pkt_audio[0]= AVPacket.create();
            pkt_audio[0].setStreamIndex(stream_audio.getIndex());
            pkt_audio[1]= AVPacket.create();
            pkt_audio[1].setStreamIndex(stream_audio.getIndex());
        }


        long pts=ap.pts;
        if(pts0 ==-1){
            pts0=pts;
        }
        pts-=pts0;//relative to the first packet

        ap.bb.rewind();
        int sampleSize=ap.bb.remaining();
        if(VERBOSE)Log.v("=>putAudio pts="+pts+" sampleSize="+sampleSize);

        // ms -> sampling rate time base
        if(mAudioCodec_id==AV_CODEC_ID_AAC){
        // With a 16000 Hz rate, 64 ms becomes 64*16000/1000 = 1024 ticks; for other codecs the
        // value stays in milliseconds to match their 1/1000 time base.
        pts=(pts*mSamplingRate)/1000;}

        if((pkt_audio_bb[pkt_audio_i]==null)||(pkt_audio_bb[pkt_audio_i].limit()<sampleSize))pkt_audio_bb[pkt_audio_i]=ByteBuffer.allocateDirect(sampleSize);
        pkt_audio_bb[pkt_audio_i].put(ap.bb);
        pkt_audio_bb[pkt_audio_i].rewind();
        pkt_audio[pkt_audio_i].setData(pkt_audio_bb[pkt_audio_i],sampleSize);


        pkt_audio[pkt_audio_i].setDTS(pts);
        pkt_audio[pkt_audio_i].setPTS(pts);
        // Flag value 1 is the key-frame flag, set on every audio packet.
        pkt_audio[pkt_audio_i].setFlags(1);
        pkt_audio[pkt_audio_i].setStreamIndex(stream_audio.getIndex());

        try {
            res=avformat_context.interleavedWriteFrame(pkt_audio[pkt_audio_i]);
        } catch (AVIOException e1) {
            e1.printStackTrace();
            // An exception from the writer is reported as -1, which the check below logs as an
            // error.
            res=-1;
        }

        pkt_audio_i++;
        pkt_audio_i=pkt_audio_i%2;

        if(res<0){
            Log.e("=putAudio ERROR res="+res);}

        return res;
    }




}
