/*
 * Holds one question: a topic, a list of answer options, a stored answer and a separate result
 * answer, media content with type codes, a score and a video string. It also keeps cacheAnswers
 * next to answers as a separate list. There is no logic, so the getters return exactly what was
 * assigned, including null lists.
 */
package com.gallalio.commerce.entities;

import java.util.List;

public class QuestionEntity{
    public String answer;
    /**
     * answers and cacheAnswers are separate list references; setting one does not change the
     * other, and each setter stores the passed list reference itself.
     */
    public List<String> answers;
    public List<String> cacheAnswers;//缓存答案
    public String mediacontent;
    /**
     * mediatype and optiontype are int codes; no values are defined or checked in this class.
     */
    public int mediatype;
    public int optiontype;
    public String questiontype;
    public String resultAnwser;
    /**
     * Defaults to 0 until set.
     */
    public int score;
    public String topic;
    public String type;
    public String video;

    public String getAnswer() {
        return answer;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public List<String> getCacheAnswers() {
        return cacheAnswers;
    }

    public String getMediacontent() {
        return mediacontent;
    }

    public int getMediatype() {
        return mediatype;
    }

    public int getOptiontype() {
        return optiontype;
    }

    public String getQuestiontype() {
        return questiontype;
    }

    public String getResultAnwser() {
        return resultAnwser;
    }

    public int getScore() {
        return score;
    }

    public String getTopic() {
        return topic;
    }

    public String getType() {
        return type;
    }

    public String getVideo() {
        return video;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public void setCacheAnswers(List<String> cacheAnswers) {
        this.cacheAnswers = cacheAnswers;
    }

    public void setMediacontent(String mediacontent) {
        this.mediacontent = mediacontent;
    }

    public void setMediatype(int mediatype) {
        this.mediatype = mediatype;
    }

    public void setOptiontype(int optiontype) {
        this.optiontype = optiontype;
    }

    public void setQuestiontype(String questiontype) {
        this.questiontype = questiontype;
    }

    public void setResultAnwser(String resultAnwser) {
        this.resultAnwser = resultAnwser;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
